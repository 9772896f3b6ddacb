// Stand-in for IBM Installation Manager's API, which no registry serves: only the members that this project calls.
package com.ibm.cic.agent.ui.extensions;

import com.ibm.cic.common.ui.wizards.ISkippableWizardPage;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;

/**
 * A wizard page that the installer shows during a job, with the job's
 * context as its initialization data.
 */
public abstract class CustomPanel extends WizardPage implements ISkippableWizardPage {
    private IAdaptable initializationData;

    protected CustomPanel(String title) {
        super(title, title, null);
    }

    public IAdaptable getInitializationData() {
        return initializationData;
    }

    public void setInitializationData(IAdaptable initializationData) {
        this.initializationData = initializationData;
    }

    public abstract void setInitialData();

    public abstract IStatus performFinish(IProgressMonitor monitor);
}
