/*
 * Binds the public static string fields to same-named keys in the messages bundle through NLS, run
 * once when the class loads.
 */
package com.ibm.wid.wps.fep.custom.panel;

import org.eclipse.osgi.util.NLS;

/**
 * Messages for the pre-uninstall information panel.
 */
public class Messages extends NLS {
   private static final String BUNDLE_NAME = "com.ibm.wid.wps.fep.custom.panel.messages"; //$NON-NLS-1$

    
   public static String panel_title;
   public static String undeploy_message;

   static 
   {
      NLS.initializeMessages(BUNDLE_NAME, Messages.class);
   }

}
