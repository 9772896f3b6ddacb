/*
 * Wizard page for the installer agent that shows one wrapped message and decides for itself when
 * it appears. shouldSkip finds the agent job whose offering matches OFFERING_ID, stores its usable
 * profile in the shared profile field, then checks FEATURE_ID against installed or selected
 * features, depending on whether the job is a modify, install, uninstall or update. createControl
 * must run before createMessageControl, because it fetches the toolkit that the message widgets
 * are built with. evalPageEntry finds the job again and marks the page complete and continues when
 * there is no matching job or the job is an install; otherwise it stops on the page.
 */
package com.ibm.wid.wps.fep.custom.panel;

import com.ibm.cic.agent.core.api.IAgent;
import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.agent.core.api.IProfile;
import com.ibm.cic.agent.ui.api.IAgentUI;
import com.ibm.cic.agent.ui.extensions.CustomPanel;
import com.ibm.cic.common.core.model.IFeature;
import com.ibm.cic.common.core.model.IOffering;
import com.ibm.cic.common.ui.wizards.ISkippableWizardPage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class PreUninstallInfo extends CustomPanel {
   public static final String COPYRIGHT = "Copyright IBM Corporation 2009.";

   private FormToolkit toolkit;

   /**
    * Compared with the id of each job offering's identity.
    */
   private static final String OFFERING_ID = "com.ibm.wid.wps.fep.v62";
   /**
    * Compared with the ids of installed and selected feature identities.
    */
   private static final String FEATURE_ID = "com.ibm.wid.wps.fep";
   
   /**
    * shouldSkip writes this with a profile that has passed getAssociatedProfile's filter, while
    * evalPageEntry writes it with the job's raw profile.
    */
   private IProfile profile = null;
   
   public PreUninstallInfo() {
      // The panel title and the description both come from the bundle that Messages loads in its
      // static initialiser.
      super(Messages.panel_title);
      super.setDescription(Messages.undeploy_message);
   }
   
   /**
    * Returns true to hide the page, and the first rule that matches decides. Example: for a modify
    * job where the feature is not installed but is selected, the result is false and the page
    * shows. For an install job that selects the feature, the result is true. For an update whose
    * base offering cannot be found, the result is false.
    */
   public boolean shouldSkip()
   {
      IAgent agent = getInitializationData().getAdapter(IAgent.class);
      IAgentJob[] jobs = getInitializationData().getAdapter(IAgentJob[].class);
     
      IAgentJob job = findJobByOfferingId(jobs, OFFERING_ID);
      // The profile is assigned only when a matching job exists; otherwise the field keeps its
      // earlier value.
      if(job != null)
      {
          profile = getAssociatedProfile(job);
      }

      //if not our offering, skip
      if (job == null) {
         return true;
      }
      
      //if no usable profile, skip
      if (profile == null) {
          return true;
      }
      
      //get the offering being processed 
      IOffering offering = job.getOffering();
      
      // An installed feature decides the result before the selection does, so a modify job on a
      // profile that already has the feature is skipped. If neither loop matches, control falls
      // through to the later job-kind checks.
      if (job.isModify()) {
         //if our feature is already installed, skip
         IFeature[] installedFeatures = agent.getInstalledFeatures(profile, offering);
         for (int i = 0; i < installedFeatures.length; i++) {
            if (FEATURE_ID.equals(installedFeatures[i].getIdentity().getId())) {
               return true;
            }
         }
         
         //if the modify job includes our feature, then don't skip
         IFeature[] selection = job.getFeaturesArray();
         for (int i = 0; i < selection.length; i++) {
            if (FEATURE_ID.equals(selection[i].getIdentity().getId())) {
               return false;
            }
         }
      }
      
      // Both outcomes end in a skip: a selected feature returns here, and an unselected one
      // reaches the final return.
      if (job.isInstall()) {
         //if the install job includes our feature, skip.
         IFeature[] selection = job.getFeaturesArray();
         for (int i = 0; i < selection.length; i++) {
            if (FEATURE_ID.equals(selection[i].getIdentity().getId())) {
               return true;
            }
         }
      }
      
      // The page shows for an uninstall only when the feature is part of that job's selection.
      if (job.isUninstall()) {
          //if the uninstall job includes our feature, don't skip.
          IFeature[] selection = job.getFeaturesArray();
          for (int i = 0; i < selection.length; i++) {
             if (FEATURE_ID.equals(selection[i].getIdentity().getId())) {
                return false;
             }
          }
       }
      
      if (job.isUpdate()) {
          //if can't find base offering then don't skip
          IOffering baseOffering = agent.findInstalledOffering(profile, offering.getIdentity());
          if(baseOffering == null)
          {
              return false;
          }
          
          //if base offering has our feature, don't skip
          IFeature[] installedFeatures = agent.getInstalledFeatures(profile, baseOffering);
          for (int i = 0; i < installedFeatures.length; i++) {
             if (FEATURE_ID.equals(installedFeatures[i].getIdentity().getId())) {
                return false;
             }
          }
          
          //if the update job includes our feature, then do skip
          IFeature[] selection = job.getFeaturesArray();
          for (int i = 0; i < selection.length; i++) {
             if (FEATURE_ID.equals(selection[i].getIdentity().getId())) {
                return true;
             }
          }
       }

      //all other cases, do skip
      return true;
   }   

   /* (non-Javadoc)
    * @see com.ibm.cic.agent.ui.extensions.CustomPanel#createControl(org.eclipse.swt.widgets.Composite)
    */
   public void createControl( Composite parent ) 
   {
      IAgentUI agentUI = getInitializationData().getAdapter(IAgentUI.class);
      // Stored in a field because createMessageControl builds its composite and label with it.
      this.toolkit = agentUI.getFormToolkit();

      Composite container = new Composite(parent, SWT.NULL);
      GridLayout gridLayout = new GridLayout();
      gridLayout.verticalSpacing = 10;
      gridLayout.horizontalSpacing = 5;
      container.setLayout(gridLayout);

      ScrolledForm form = toolkit.createScrolledForm(container);
      GridLayout layout = new GridLayout();
      form.getBody().setLayout(layout);
      GridData gridData = new GridData();
      gridData.horizontalAlignment = SWT.FILL;
      gridData.grabExcessHorizontalSpace = true;
      // Only the outer container gets fill data that grabs extra width; the form body uses a
      // default single-column grid.
      container.setLayoutData(gridData);
      
	   createMessageControl( form.getBody() );      

      // The outer container, not the scrolled form, is what the wizard shows as this page.
      setControl(container);
   }

   /**
    * Prime the UI based on known state
    */
   public void setInitialData() 
   {
      // Values are set before verifyComplete, so the page ends up complete with no error message.
      setInitialValues();
      verifyComplete();
   }

   private void setInitialValues() 
   {
      IAgentJob[] jobs = getInitializationData().getAdapter(IAgentJob[].class);
      IAgentJob job = findJobByOfferingId(jobs, OFFERING_ID);
      
      IProfile profile = getAssociatedProfile(job);
      if (profile == null) {
          return;
      }      
   }
   

   /**
    * Builds a one-column composite, filled vertically, that holds the undeploy message label.
    */
   private void createMessageControl( Composite parent ) 
   {
    GridLayout gridLayout       = null;
    GridData   containerGridData = null;
    GridData   gridData = null;
    Label      label = null;
      // Create new box
    gridLayout = new GridLayout();
    gridLayout.verticalSpacing = 5;    
    gridLayout.numColumns = 1;   


    containerGridData = new GridData( GridData.FILL_VERTICAL );


    Composite messageContainer = toolkit.createComposite(parent) ;
    messageContainer.setLayout(gridLayout);
    messageContainer.setLayoutData(containerGridData);

    // Create wrapped message label.
    gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
    
    // Setting both the width hint and the minimum width to 450 makes the SWT.WRAP label wrap at
    // that width instead of growing to one long line.
    gridData.minimumWidth = 450;
    gridData.widthHint = 450;
      
    label = toolkit.createLabel(messageContainer, Messages.undeploy_message, SWT.LEFT | SWT.WRAP);
    label.setLayoutData(gridData); 
   }
   

   /**
    * Scans the jobs linearly and returns the first one whose offering id equals offeringId,
    * skipping jobs with no offering, or null if none match. The array must not be null.
    */
   public static IAgentJob findJobByOfferingId(IAgentJob[] jobs, String offeringId)
   {        
       for (int i = 0; i < jobs.length; i++) {
           IAgentJob job = jobs[i];
           IOffering offering = job.getOffering();
           if(offering != null && offeringId.equals(offering.getIdentity().getId()))
           {
               return job;
           }
       }
       
       return null;
   }
        
   /**
    * Check the job profile is in a valid state to be offered for use. We
    * must ignore the 'self' and 'license' profiles.
    * 
    * @param job
    * @return the associated Profile or null
    */
   private IProfile getAssociatedProfile(IAgentJob job)
   {
      IProfile profile = job.getAssociatedProfile();
      // Profiles of kind "self" or "license" are treated the same as a missing profile.
      if ((profile == null) ||
          (profile.getProfileKind().equals("self")) ||
          (profile.getProfileKind().equals("license")))
         profile = null;
      return profile;
   }   

   /**
    * Mark the page complete and clear any error.
    */
   private void verifyComplete() 
   {
      // The page is always complete; it only informs and asks for no input.
      setPageComplete(true);
      setErrorMessage(null);
   }

   public IStatus performFinish(IProgressMonitor monitor) 
   {
      return null;
   }

   /* (non-Javadoc)
    * @see com.ibm.cic.agent.ui.extensions.CustomPanel#evalPageEntry()
    */
   public ISkippableWizardPage.EvalStatus evalPageEntry() 
   {
       // Example: with no matching job, or with an install job, the page is marked complete and
       // the wizard moves on; a modify, uninstall or update job stops on the page.
       IAgentJob[] jobs = getInitializationData().getAdapter(IAgentJob[].class);
       IAgentJob job = findJobByOfferingId(jobs, OFFERING_ID);
       if (job == null)
       {
          setPageComplete(true);
          return EvalStatus.EVAL_CONTINUE;
       }
       profile = job.getAssociatedProfile();
       if( job.isInstall() )
       {
          setPageComplete(true);
          return EvalStatus.EVAL_CONTINUE;   
       }       
       return EvalStatus.EVAL_STOP;
   }
}
