/*
 * Answers payment checks for a McResources item: isClubOnly reports its club-privilege flag, while
 * every other check returns false whatever resource is passed.
 */
package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.persistence.model.McResources;

public class FloatPayHelper {
    public static boolean isOnlyPayByCoinAndNotEnough(McResources resources) {
        return false;
    }

    public static boolean isBalanceEnough(McResources resources) {
        return false;
    }

    public static boolean isBalanceNotEnough(McResources resources) {
        return false;
    }

    public static boolean isClubOnly(McResources resources){
        return resources.isClubPrivileges();
    }

    public static boolean isGoldBalanceEnough(McResources resources) {
        return false;
    }

    public static boolean isStampBalanceEnough(McResources resources) {
        return false;
    }
}
