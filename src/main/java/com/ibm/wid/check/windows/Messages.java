/*
 * Exposes localized text as static fields that are filled from a resource bundle when the class
 * first loads.
 */
package com.ibm.wid.check.windows;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
       public static final String COPYRIGHT ="Copyright IBM Corporation 2009."; //$NON-NLS-1$
       private static final String BUNDLE_NAME = "com.ibm.wid.check.windows.messages";//$NON-NLS-1$
       /**
        * Set from the bundle key with the same name.
        */
       public static String IS_NOT_WINDOWS;

        static {
               NLS.initializeMessages(BUNDLE_NAME, Messages.class);
       }
}
