// Stand-in for IBM Installation Manager's API, which no registry serves: only the members that this project calls.
package com.ibm.cic.common.ui.wizards;

public interface ISkippableWizardPage {
    /**
     * What the wizard does on entering the page.
     */
    enum EvalStatus {
        EVAL_CONTINUE, EVAL_STOP
    }

    boolean shouldSkip();

    EvalStatus evalPageEntry();
}
