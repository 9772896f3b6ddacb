// Stand-in for IBM Installation Manager's API, which no registry serves: only the members that this project calls.
package com.ibm.cic.common.core.model;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;

/**
 * Decides whether a job or a feature may go ahead.
 */
public interface ISelectionExpression {
    /**
     * The job's context, adaptable to the agent and the job.
     */
    interface EvaluationContext extends IAdaptable {
    }

    IStatus evaluate(EvaluationContext context);
}
