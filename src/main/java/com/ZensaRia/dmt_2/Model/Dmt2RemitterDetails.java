package com.ZensaRia.dmt_2.Model;

/**
 * The DMT 2 remitter kept in AppController.dataBeanX. No member of it is read in the first
 * commit.
 */
public class Dmt2RemitterDetails {

    public static class DataBean {
    }
}
