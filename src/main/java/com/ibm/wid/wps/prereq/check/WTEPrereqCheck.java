package com.ibm.wid.wps.prereq.check;

import com.ibm.cic.agent.core.api.IAgent;
import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.common.core.model.IOffering;
import com.ibm.cic.common.core.model.ISelectionExpression;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Prerequisite check on an IAgent job.
 * 
 * Returns a warning when the job updates, rolls back or uninstalls an
 * offering while the agent is checking prerequisites.
 */
public class WTEPrereqCheck implements ISelectionExpression {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2007,2008."; //$NON-NLS-1$

    /**
     * Also serves as the plug-in id of the warning status.
     */
    private static final String WPS_OFFERING_ID = "com.ibm.wid.wps";
     

    /**
     * The result is never an error, only OK or WARNING, so the job is never blocked by this check.
     */
    public IStatus evaluate(EvaluationContext context) {

        // The context must adapt to IAgent; a null adapter would throw on the next line.
        IAgent agent = context.getAdapter(IAgent.class);

        // Only check while the agent is checking prerequisites.
        if (agent.isCheckingPrerequisites() == false) {
            return Status.OK_STATUS;
        }
        // The job is fetched only while prerequisites are being checked. Outside that phase, the
        // context need not adapt to IAgentJob.
        IAgentJob job = context.getAdapter(IAgentJob.class);
        IOffering offering = job.getOffering();
        // A job with no offering passes, whatever its kind.
        if (offering == null) {
            return Status.OK_STATUS;
        }
        
        // Only warn for update, rollback or uninstall jobs.
        if (job.isUpdate() == false && job.isRollback() == false && job.isUninstall() == false)
            return Status.OK_STATUS;


        // Don't fail the check but just provide a warning.
        return new Status(IStatus.WARNING, WPS_OFFERING_ID, -1, Messages.UTE_UPDATE_IFIX_WARNING, null);
    }

 
   
}
