/*
 * Limits a selection expression to Windows: evaluate returns OK on win32 and otherwise an error
 * status with the localized not-Windows message.
 */
package com.ibm.wid.check.windows;

import com.ibm.cic.common.core.model.ISelectionExpression;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class WINVisibleFeatureSelector implements ISelectionExpression
{
      public static final String COPYRIGHT =
          "Copyright IBM Corporation 2009.";
          private static final String PLUGIN_ID = "com.ibm.wid.check.windowscheck.windows.version"; //$NON-NLS-1$
      
          public IStatus evaluate(EvaluationContext context)
          {
              // Any other OS string, such as linux, falls through.
              if (Platform.OS_WIN32.equals(Platform.getOS()))
                  return Status.OK_STATUS;
      
              // Uses code 1 with no exception attached.
              return new Status(IStatus.ERROR, PLUGIN_ID, 1, Messages.IS_NOT_WINDOWS, null);
          }

}
