// Stand-in for IBM Installation Manager's API, which no registry serves: only the members that this project calls.
package com.ibm.cic.common.core.model;

public interface IFeature {
    IIdentity getIdentity();
}
