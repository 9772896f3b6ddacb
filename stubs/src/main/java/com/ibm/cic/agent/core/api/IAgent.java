// Stand-in for IBM Installation Manager's API, which no registry serves: only the members that this project calls.
package com.ibm.cic.agent.core.api;

import com.ibm.cic.common.core.model.IFeature;
import com.ibm.cic.common.core.model.IIdentity;
import com.ibm.cic.common.core.model.IOffering;

public interface IAgent {
    boolean isCheckingPrerequisites();

    IFeature[] getInstalledFeatures(IProfile profile, IOffering offering);

    IOffering findInstalledOffering(IProfile profile, IIdentity offeringIdentity);
}
