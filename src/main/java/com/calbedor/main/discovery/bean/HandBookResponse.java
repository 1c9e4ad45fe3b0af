package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * 应急助手卡片 (server cardtype 113) of the use-car feed: the nearby dealers, the link of their
 * list, the insurers' phone numbers and the two rescue phones (traffic police, maker).
 */
public class HandBookResponse extends UseCarCard {

    /**
     * May be null. isValid checks it, so read the first dealer only after isValid returns true.
     */
    private List<DealersBean> dealers;
    private String jumpListUrl;
    private List<InsurancePhonesBean> insurancePhones;
    private RescuePhoneBean phone122;
    private RescuePhoneBean rescuePhone;

    public List<DealersBean> getDealers() {
        return dealers;
    }

    public String getJumpListUrl() {
        return jumpListUrl;
    }

    public List<InsurancePhonesBean> getInsurancePhones() {
        return insurancePhones;
    }

    public RescuePhoneBean getPhone122() {
        return phone122;
    }

    public RescuePhoneBean getRescuePhone() {
        return rescuePhone;
    }

    /**
     * The card shows the first dealer; a missing rescue phone leaves an empty row in its place.
     */
    @Override
    public boolean isValid() {
        // Only the dealers decide validity. Null phones or a null insurer list still let the card
        // show.
        return dealers != null && !dealers.isEmpty();
    }

    public static class DealersBean {
        private String name;
        private String address;
        private String distance;
        private String navigationscheme;
        private String phonenum;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getNavigationscheme() {
            return navigationscheme;
        }

        public String getPhonenum() {
            return phonenum;
        }
    }

    /**
     * tel is text, so any leading zeros and separators in the number are kept as given.
     */
    public static class InsurancePhonesBean {
        private String name;
        private String tel;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }
    }

    /**
     * A rescue phone; phoneText is the word of its button, which the card sets.
     */
    public static class RescuePhoneBean {
        private String icon;
        private String title;
        private String subtitle;
        private String phone;
        /**
         * Not filled from the data in the usual case. It is null until the card sets the button
         * word.
         */
        private String phoneText;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneText() {
            return phoneText;
        }

        public void setPhoneText(String phoneText) {
            this.phoneText = phoneText;
        }
    }
}
