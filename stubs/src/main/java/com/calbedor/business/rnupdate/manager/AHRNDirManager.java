/*
 * Stand-in for the maker's React Native bundle folders: the installed version of a module is the
 * system property discovery.rnbundle.MODULE, empty when none is installed.
 */
package com.calbedor.business.rnupdate.manager;

public class AHRNDirManager {

    public static String getModuleVersion(String moduleName) {
        return System.getProperty("discovery.rnbundle." + moduleName, "");
    }
}
