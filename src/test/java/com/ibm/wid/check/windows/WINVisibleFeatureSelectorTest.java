/*
 * Checks, by setting the osgi.os system property, that the Windows-only feature selector gives an
 * OK status on win32, and an ERROR with a Windows-only message on linux.
 */
package com.ibm.wid.check.windows;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.IStatus;
import org.junit.After;
import org.junit.Test;

public class WINVisibleFeatureSelectorTest {
    @After
    public void restoreOs() {
        // Clearing the property after each test keeps the value set here from leaking into later
        // tests in the same JVM.
        System.clearProperty("osgi.os"); //$NON-NLS-1$
    }

    @Test
    public void letsTheFeatureThroughOnWindowsOnly() {
        System.setProperty("osgi.os", "win32"); //$NON-NLS-1$ //$NON-NLS-2$
        // The context is null, so the expected result depends on the system property alone.
        assertEquals(IStatus.OK, new WINVisibleFeatureSelector().evaluate(null).getSeverity());

        System.setProperty("osgi.os", "linux"); //$NON-NLS-1$ //$NON-NLS-2$
        IStatus status = new WINVisibleFeatureSelector().evaluate(null);
        assertEquals(IStatus.ERROR, status.getSeverity());
        assertEquals("This feature is available on Windows only.", status.getMessage()); //$NON-NLS-1$
    }
}
