// Stand-in for IBM Installation Manager's API, which no registry serves: only the members that this project calls.
package com.ibm.cic.agent.core.api;

public interface IProfile {
    String getProfileKind();
}
