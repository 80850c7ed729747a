/*
 * Holds a Status string and a list of PlanDescriptionBean entries, each describing one recharge
 * plan by type, amount, talktime, validity and a long description. Unlike most responses in this
 * package, there is no statuscode field, and the list property is named PlanDescription. All plan
 * values are Strings, stored and returned as given.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.io.Serializable;
import java.util.List;

public class GetBrowsePlanResponseBean {

    private String Status;
    private List<PlanDescriptionBean> PlanDescription;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public List<PlanDescriptionBean> getPlanDescription() {
        return PlanDescription;
    }

    public void setPlanDescription(List<PlanDescriptionBean> planDescription) {
        PlanDescription = planDescription;
    }

    /**
     * Only this nested class implements Serializable, not the outer bean. Because its five fields
     * are all Strings, a single entry can be written through Java serialization on its own, while
     * the outer bean cannot be.
     */
    public static class PlanDescriptionBean implements Serializable {

        private String recharge_type;
        private String recharge_amount;
        private String recharge_talktime;
        private String recharge_validity;
        private String recharge_long_desc;

        public String getRecharge_type() {
            return recharge_type;
        }

        public void setRecharge_type(String recharge_type) {
            this.recharge_type = recharge_type;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(String recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public String getRecharge_talktime() {
            return recharge_talktime;
        }

        public void setRecharge_talktime(String recharge_talktime) {
            this.recharge_talktime = recharge_talktime;
        }

        public String getRecharge_validity() {
            return recharge_validity;
        }

        public void setRecharge_validity(String recharge_validity) {
            this.recharge_validity = recharge_validity;
        }

        public String getRecharge_long_desc() {
            return recharge_long_desc;
        }

        public void setRecharge_long_desc(String recharge_long_desc) {
            this.recharge_long_desc = recharge_long_desc;
        }
    }
}
