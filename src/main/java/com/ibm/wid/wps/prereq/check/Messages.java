/*
 * Exposes localized message strings as static fields, filled from the messages bundle when the
 * class loads.
 */
package com.ibm.wid.wps.prereq.check;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	public static final String COPYRIGHT = "Copyright IBM Corporation 2007, 2008."; //$NON-NLS-1$

	private static final String BUNDLE_NAME = "com.ibm.wid.wps.prereq.check.messages"; //$NON-NLS-1$
	
	private Messages() {
		// Do not instantiate
	}
	
	public static String UTE_UPDATE_IFIX_WARNING;
	
	static {
		// Sets each static String field from the bundle key matching its name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
