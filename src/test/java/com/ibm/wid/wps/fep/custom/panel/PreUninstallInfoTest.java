/*
 * Drives the pre-uninstall panel through the stub InstallationManager, which plays the agent, the
 * job, its profile and the job context at once. Each case builds a job from a job kind, an
 * offering id, the job's features and the installed features. It then checks whether the panel
 * skips itself, which message label it shows, and how setInitialData resets the page state. It
 * also checks whether entering the page stops the wizard or lets it continue. The panel is
 * expected to show for an uninstall of the feature in a product profile, for a modify that adds
 * the feature, and for an update whether or not the base is found.
 */
package com.ibm.wid.wps.fep.custom.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.cic.common.ui.wizards.ISkippableWizardPage.EvalStatus;

import java.util.ResourceBundle;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import stubs.InstallationManager;

public class PreUninstallInfoTest {
    private static final String OFFERING = "com.ibm.wid.wps.fep.v62"; //$NON-NLS-1$
    private static final String FEP = "com.ibm.wid.wps.fep"; //$NON-NLS-1$

    /**
     * Passes the stub to the panel as its initialization data, the same way the host supplies the
     * job context, before any panel method is called.
     */
    private static PreUninstallInfo panel(InstallationManager im) {
        PreUninstallInfo panel = new PreUninstallInfo();
        panel.setInitializationData(im);
        return panel;
    }

    /**
     * The features and installed arguments are comma-separated ids or null, and the stub turns
     * null into an empty array.
     */
    private static boolean skips(String job, String features, String installed) {
        return panel(new InstallationManager(job, OFFERING, features, installed)).shouldSkip();
    }

    @Test
    public void showsForAnUninstallOfTheFeatureInAProductProfileOnly() {
        assertFalse(skips("uninstall", FEP, null)); //$NON-NLS-1$
        assertTrue(skips("install", FEP, null)); //$NON-NLS-1$
        // The feature is the same but the offering id differs, so the panel is expected to skip.
        assertTrue(panel(new InstallationManager("uninstall", "com.ibm.wid.wps", FEP, null)).shouldSkip()); //$NON-NLS-1$ //$NON-NLS-2$
        // An anonymous subclass replaces the stub's fixed "product" profile kind with "self", and
        // the panel is expected to skip in that case.
        assertTrue(panel(new InstallationManager("uninstall", OFFERING, FEP, null) { //$NON-NLS-1$
            public String getProfileKind() {
                return "self"; //$NON-NLS-1$
            }
        }).shouldSkip());
    }

    @Test
    public void showsForAModifyThatAddsTheFeature() {
        assertFalse(skips("modify", FEP, null)); //$NON-NLS-1$
        // When the feature is already installed, the modify adds nothing, so the panel is expected
        // to skip.
        assertTrue(skips("modify", FEP, FEP)); //$NON-NLS-1$
    }

    @Test
    public void showsForAnUpdateWhoseBaseHasTheFeatureOrIsNotFound() {
        assertFalse(skips("update", null, FEP)); //$NON-NLS-1$
        // With no installed features, the stub's findInstalledOffering returns null, which models
        // an update whose base is not found.
        assertFalse(skips("update", null, null)); //$NON-NLS-1$
    }

    /**
     * Walks the control tree depth first and stops at the first Label whose text matches exactly.
     * A control that is neither a Label nor a Composite ends its branch with false.
     */
    private static boolean hasLabel(Control control, String text) {
        if (control instanceof Label && text.equals(((Label) control).getText())) {
            return true;
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                if (hasLabel(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsTheUndeployMessageAndStopsOnAnUninstall() {
        // A Display must exist before any Shell can be made, and the finally block disposes of it
        // even when an assertion fails.
        Display display = new Display();
        try {
            PreUninstallInfo panel = panel(new InstallationManager("uninstall", OFFERING, FEP, null)); //$NON-NLS-1$
            panel.createControl(new Shell(display));
            assertTrue(hasLabel(panel.getControl(), ResourceBundle.getBundle(
                    "com.ibm.wid.wps.fep.custom.panel.messages").getString("undeploy_message"))); //$NON-NLS-1$ //$NON-NLS-2$

            // Puts the page into an incomplete, erroneous state first, so the assertions below
            // show that setInitialData marks the page complete and clears the error.
            panel.setPageComplete(false);
            panel.setErrorMessage("error"); //$NON-NLS-1$
            panel.setInitialData();
            assertTrue(panel.isPageComplete());
            assertNull(panel.getErrorMessage());

            assertEquals(EvalStatus.EVAL_STOP, panel.evalPageEntry());
            // A fresh panel for an install job, with no control created, is expected to let the
            // wizard continue.
            assertEquals(EvalStatus.EVAL_CONTINUE,
                    panel(new InstallationManager("install", OFFERING, FEP, null)).evalPageEntry()); //$NON-NLS-1$
        } finally {
            display.dispose();
        }
    }
}
