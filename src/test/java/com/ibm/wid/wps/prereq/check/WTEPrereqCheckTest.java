/*
 * Checks the test-environment prerequisite check against stub jobs for the com.ibm.wid.wps
 * offering with no features. It expects a WARNING with the UTE_UPDATE_IFIX_WARNING message for an
 * update, rollback or uninstall while prerequisites are being checked. It expects OK for an
 * install, or for any job when no prerequisite check is running.
 */
package com.ibm.wid.wps.prereq.check;

import static org.junit.Assert.assertEquals;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

import stubs.InstallationManager;

public class WTEPrereqCheckTest {
    private static IStatus evaluate(String job, boolean checkingPrerequisites) {
        InstallationManager im = new InstallationManager(job, "com.ibm.wid.wps", null, null); //$NON-NLS-1$
        // The public stub field supplies the agent's isCheckingPrerequisites answer.
        im.checkingPrerequisites = checkingPrerequisites;
        return new WTEPrereqCheck().evaluate(im);
    }

    @Test
    public void warnsWhenTheJobChangesTheTestEnvironment() {
        for (String job : new String[] {"update", "rollback", "uninstall"}) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            IStatus status = evaluate(job, true);
            // The job name serves as the assertion message, so a failure names the job that caused
            // it.
            assertEquals(job, IStatus.WARNING, status.getSeverity());
            assertEquals(ResourceBundle.getBundle("com.ibm.wid.wps.prereq.check.messages") //$NON-NLS-1$
                    .getString("UTE_UPDATE_IFIX_WARNING"), status.getMessage()); //$NON-NLS-1$
        }
    }

    @Test
    public void passesAnInstallAndAnyJobOutsideThePrerequisiteCheck() {
        assertEquals(IStatus.OK, evaluate("install", true).getSeverity()); //$NON-NLS-1$
        assertEquals(IStatus.OK, evaluate("uninstall", false).getSeverity()); //$NON-NLS-1$
    }
}
