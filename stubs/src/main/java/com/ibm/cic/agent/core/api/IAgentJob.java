// Stand-in for IBM Installation Manager's API, which no registry serves: only the members that this project calls.
package com.ibm.cic.agent.core.api;

import com.ibm.cic.common.core.model.IFeature;
import com.ibm.cic.common.core.model.IOffering;

public interface IAgentJob {
    IOffering getOffering();

    IProfile getAssociatedProfile();

    IFeature[] getFeaturesArray();

    boolean isInstall();

    boolean isModify();

    boolean isUpdate();

    boolean isRollback();

    boolean isUninstall();
}
