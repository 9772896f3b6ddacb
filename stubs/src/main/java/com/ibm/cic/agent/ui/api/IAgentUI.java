// Stand-in for IBM Installation Manager's API, which no registry serves: only the members that this project calls.
package com.ibm.cic.agent.ui.api;

import org.eclipse.ui.forms.widgets.FormToolkit;

public interface IAgentUI {
    FormToolkit getFormToolkit();
}
