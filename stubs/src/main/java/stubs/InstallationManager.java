// Stand-in for IBM Installation Manager, the host program that loads the three
// extensions: it plays the agent, one job, its profile and the job's context,
// and runs that job through the selector, the check and the panel.
package stubs;

import com.ibm.cic.agent.core.api.IAgent;
import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.agent.core.api.IProfile;
import com.ibm.cic.agent.ui.api.IAgentUI;
import com.ibm.cic.common.core.model.IFeature;
import com.ibm.cic.common.core.model.IIdentity;
import com.ibm.cic.common.core.model.IOffering;
import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.wid.check.windows.WINVisibleFeatureSelector;
import com.ibm.wid.wps.fep.custom.panel.PreUninstallInfo;
import com.ibm.wid.wps.prereq.check.WTEPrereqCheck;

import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class InstallationManager implements IAgent, IAgentJob, IProfile, IAgentUI,
        ISelectionExpression.EvaluationContext {

    /** An offering, feature or identity, known by its id. */
    static class Unit implements IOffering, IFeature, IIdentity {
        private final String id;

        Unit(String id) {
            this.id = id;
        }

        public IIdentity getIdentity() {
            return this;
        }

        public String getId() {
            return id;
        }
    }

    public boolean checkingPrerequisites;

    private final String job;
    private final Unit offering;
    private final Unit[] features;
    private final Unit[] installed;

    /**
     * @param job install, modify, update, rollback or uninstall
     * @param features, installed comma-separated ids, or "-" or null for none
     */
    public InstallationManager(String job, String offeringId, String features, String installed) {
        this.job = job;
        this.offering = new Unit(offeringId);
        this.features = units(features);
        this.installed = units(installed);
    }

    private static Unit[] units(String ids) {
        if (ids == null || ids.equals("-")) { //$NON-NLS-1$
            return new Unit[0];
        }
        return Arrays.stream(ids.split(",")).map(Unit::new).toArray(Unit[]::new); //$NON-NLS-1$
    }

    public <T> T getAdapter(Class<T> adapter) {
        if (adapter == IAgentJob[].class) {
            return adapter.cast(new IAgentJob[] {this});
        }
        return adapter.isInstance(this) ? adapter.cast(this) : null;
    }

    public boolean isCheckingPrerequisites() {
        return checkingPrerequisites;
    }

    public IFeature[] getInstalledFeatures(IProfile profile, IOffering offering) {
        return installed;
    }

    public IOffering findInstalledOffering(IProfile profile, IIdentity offeringIdentity) {
        return installed.length > 0 ? offering : null;
    }

    public IOffering getOffering() {
        return offering;
    }

    public IProfile getAssociatedProfile() {
        return this;
    }

    public IFeature[] getFeaturesArray() {
        return features;
    }

    public boolean isInstall() {
        return "install".equals(job); //$NON-NLS-1$
    }

    public boolean isModify() {
        return "modify".equals(job); //$NON-NLS-1$
    }

    public boolean isUpdate() {
        return "update".equals(job); //$NON-NLS-1$
    }

    public boolean isRollback() {
        return "rollback".equals(job); //$NON-NLS-1$
    }

    public boolean isUninstall() {
        return "uninstall".equals(job); //$NON-NLS-1$
    }

    public String getProfileKind() {
        return "product"; //$NON-NLS-1$
    }

    public FormToolkit getFormToolkit() {
        return new FormToolkit(Display.getCurrent());
    }

    private static void print(ISelectionExpression expression, IStatus status) {
        String severity = status.isOK() ? "OK" : status.matches(IStatus.ERROR) ? "ERROR" : "WARNING"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        System.out.println(expression.getClass().getSimpleName() + ": " + severity + " " + status.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Usage: JOB OFFERING_ID [FEATURES [INSTALLED_FEATURES]]; run with -Dosgi.os=win32 for Windows. */
    public static void main(String[] args) {
        InstallationManager im = new InstallationManager(args[0], args[1],
                args.length > 2 ? args[2] : null, args.length > 3 ? args[3] : null);
        ISelectionExpression selector = new WINVisibleFeatureSelector();
        print(selector, selector.evaluate(im));
        im.checkingPrerequisites = true;
        ISelectionExpression check = new WTEPrereqCheck();
        print(check, check.evaluate(im));

        PreUninstallInfo panel = new PreUninstallInfo();
        panel.setInitializationData(im);
        if (panel.shouldSkip()) {
            System.out.println("PreUninstallInfo: skipped"); //$NON-NLS-1$
            return;
        }
        Display display = new Display();
        WizardDialog dialog = new WizardDialog(null, new Wizard() {
            public void addPages() {
                addPage(panel);
            }

            public boolean performFinish() {
                IStatus status = panel.performFinish(new NullProgressMonitor());
                System.out.println("PreUninstallInfo: finished, " //$NON-NLS-1$
                        + (status == null ? "nothing to do" : status.getMessage())); //$NON-NLS-1$
                return true;
            }
        });
        dialog.create();
        panel.setInitialData();
        System.out.println("PreUninstallInfo: " + panel.evalPageEntry()); //$NON-NLS-1$
        dialog.open();
        display.dispose();
    }
}
