/*
 * Describes a full floating-window skin as Gson reads it from flat, dotted JSON keys, one string
 * per key. Single items such as the two logo states, the backgrounds, the seekbar step
 * backgrounds, the thumb and the text font are plain fields with a getter and a setter each. Each
 * two-state element (a side tab, the switch or a state icon) is stored as two fields that are set
 * one at a time and read back only as a pair. Its getter builds a new two-element array with the
 * resting state first and the pressed, open or selected state second. A field whose key is missing
 * stays null, and it shows up as null in any array built from it.
 */
package dev.imaster.mcpe.mcfloat.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 皮肤的实体类
 */

public class FloatSkinBean {
    //=================================================主视图皮肤资源=========================================================
    /**
     * 浮窗logo正常
     */
    @SerializedName("float.logo.normal")
    private String floatLogoNormal;

    /**
     * 浮窗logo按下
     */
    @SerializedName("float.logo.down")
    private String floatLogoDown;

    /**
     * 浮动的最底部背景图片
     */
    @SerializedName("float.background")
    private String floatBackground;
    //=================================================主视图皮肤资源=========================================================


    //=================================================左侧视图皮肤资源=========================================================

    /**
     * 左侧的背景（覆盖到最底部背景上层来的）（（9.png））
     */
    @SerializedName("float.left.background")
    private String floatLeftBackground;

    /**
     * 右侧的背景（覆盖到最底部背景上层来的）（（9.png））
     */
    @SerializedName("float.right.background")
    private String floatRightBackground;

    /**
     * 1步进背景
     */
    @SerializedName("float.seekbar.1step.background")
    private String floatSeekbar1stepBackground;

    /**
     * 2步进背景
     */
    @SerializedName("float.seekbar.2step.background")
    private String floatSeekbar2stepBackground;

    /**
     * 3步进背景
     */
    @SerializedName("float.seekbar.3step.background")
    private String floatSeekbar3stepBackground;

    /**
     * 4步进背景
     */
    @SerializedName("float.seekbar.4step.background")
    private String floatSeekbar4stepBackground;

    /**
     * 左侧tab上的头部
     */
    @SerializedName("side.header")
    private String sideHeader;

    /**
     * 玩家中心正常状态
     */
    @SerializedName("side.player.normal")
    private String sidePlayerNormal;

    /**
     * 玩家中心按下状态
     */
    @SerializedName("side.player.pressed")
    private String sidePlayerPressed;

    /**
     * 游戏选项正常状态
     */
    @SerializedName("side.game.normal")
    private String sideGameNormal;

    /**
     * 游戏选项按下状态
     */
    @SerializedName("side.game.pressed")
    private String sideGamePressed;

    /**
     * 物品选项正常状态
     */
    @SerializedName("side.thing.normal")
    private String sideThingNormal;

    /**
     * 物品选项按下状态
     */
    @SerializedName("side.thing.pressed")
    private String sideThingPressed;

    /**
     * 附魔选项正常状态
     */
    @SerializedName("side.enchant.normal")
    private String sideEnchantNormal;

    /**
     * 附魔选项按下状态
     */
    @SerializedName("side.enchant.pressed")
    private String sideEnchantPressed;

    /**
     * 药水选择正常状态
     */
    @SerializedName("side.portion.normal")
    private String sidePortionNormal;

    /**
     * 药水选择按下状态
     */
    @SerializedName("side.portion.pressed")
    private String sidePortionPressed;

    /**
     * 方块选择正常状态
     */
    @SerializedName("side.bd.normal")
    private String sideBdNormal;

    /**
     * 方块选择按下状态
     */
    @SerializedName("side.bd.pressed")
    private String sideBdPressed;

    /**
     * 生物选择正常状态
     */
    @SerializedName("side.biological.normal")
    private String sideBiologicalNormal;

    /**
     * 生物选择按下状态
     */
    @SerializedName("side.biological.pressed")
    private String sideBiologicalPressed;

    /**
     * 好友选择 正常状态
     */
    @SerializedName("side.friend.normal")
    private String sideFriendNormal;

    /**
     * 好友选择 按下状态
     */
    @SerializedName("side.friend.pressed")
    private String sideFriendPressed;

    /**
     * GO选择 正常状态
     */
    @SerializedName("side.go.normal")
    private String sideGoNormal;

    /**
     * GO选择 按下状态
     */
    @SerializedName("side.go.pressed")
    private String sideGoPressed;

    /**
     * MC屏幕 正常状态
     */
    @SerializedName("side.screen.normal")
    private String sideScreenNormal;

    /**
     * MC屏幕 按下状态
     */
    @SerializedName("side.screen.pressed")
    private String sideScreenPressed;

    /**
     * 备份与恢复 正常状态
     */
    @SerializedName("side.backup.normal")
    private String sideBackupNormal;

    /**
     * 备份与恢复 按下状态
     */
    @SerializedName("side.backup.pressed")
    private String sideBackupPressed;

    /**
     * 根据后面true和false显示两种状态的开关状态关闭
     */
    @SerializedName("switch.state.close")
    private String switchStateClose;

    /**
     * 根据后面true和false显示两种状态的开关状态打开
     */
    @SerializedName("switch.state.open")
    private String switchStateOpen;
    /**
     * 拖珠
     */
    @SerializedName("seekbar.thumb")
    private String seekbarThumb;

    /**
     * 凝视状态未选中
     */
    @SerializedName("state.dun.normal")
    private String stateDunNormal;

    /**
     * 凝视状态已选中
     */
    @SerializedName("state.dun.selected")
    private String stateDunSelected;

    /**
     * 飞行状态未选中
     */
    @SerializedName("state.hammer.normal")
    private String stateHammerNormal;
    /**
     * 飞行状态已选中
     */
    @SerializedName("state.hammer.selected")
    private String stateHammerSelected;

    //=================================================字体颜色=========================================================

    /**
     * 浮窗界面的文本颜色
     */
    @SerializedName("floattext.font")
    private String floatTextFont;

    /**
     * The normal and down logo values are exposed separately, unlike the side tabs, so a caller
     * that wants them as a pair builds the pair itself.
     */
    public String getFloatLogoNormal() {
        return floatLogoNormal;
    }

    public void setFloatLogoNormal(String floatLogoNormal) {
        this.floatLogoNormal = floatLogoNormal;
    }

    public String getFloatLogoDown() {
        return floatLogoDown;
    }

    public void setFloatLogoDown(String floatLogoDown) {
        this.floatLogoDown = floatLogoDown;
    }

    /**
     * Mapped from float.background, the same key that FloatBackgroundBean reads into its
     * background field.
     */
    public String getFloatBackground() {
        return floatBackground;
    }

    public void setFloatBackground(String floatBackground) {
        this.floatBackground = floatBackground;
    }

    /**
     * The left and right backgrounds come from separate keys, so a skin can fill one and leave the
     * other null.
     */
    public String getFloatLeftBackground() {
        return floatLeftBackground;
    }

    public void setFloatLeftBackground(String floatLeftBackground) {
        this.floatLeftBackground = floatLeftBackground;
    }

    public String getFloatRightBackground() {
        return floatRightBackground;
    }

    public void setFloatRightBackground(String floatRightBackground) {
        this.floatRightBackground = floatRightBackground;
    }

    /**
     * The four step backgrounds use keys ending in .background, which differ from the
     * float.seekbar.1step style keys that FloatIconsBean reads, so JSON written for one bean does
     * not fill these fields in the other.
     */
    public String getFloatSeekbar1stepBackground() {
        return floatSeekbar1stepBackground;
    }

    public void setFloatSeekbar1stepBackground(String floatSeekbar1stepBackground) {
        this.floatSeekbar1stepBackground = floatSeekbar1stepBackground;
    }

    public String getFloatSeekbar2stepBackground() {
        return floatSeekbar2stepBackground;
    }

    public void setFloatSeekbar2stepBackground(String floatSeekbar2stepBackground) {
        this.floatSeekbar2stepBackground = floatSeekbar2stepBackground;
    }

    public String getFloatSeekbar3stepBackground() {
        return floatSeekbar3stepBackground;
    }

    public void setFloatSeekbar3stepBackground(String floatSeekbar3stepBackground) {
        this.floatSeekbar3stepBackground = floatSeekbar3stepBackground;
    }

    public String getFloatSeekbar4stepBackground() {
        return floatSeekbar4stepBackground;
    }

    public void setFloatSeekbar4stepBackground(String floatSeekbar4stepBackground) {
        this.floatSeekbar4stepBackground = floatSeekbar4stepBackground;
    }

    /**
     * Shares the side.header key with FloatIconsBean.
     */
    public String getSideHeader() {
        return sideHeader;
    }

    public void setSideHeader(String sideHeader) {
        this.sideHeader = sideHeader;
    }

    /**
     * Returns a fresh array on each call, so changing an element does not change this bean; index
     * 0 is normal and index 1 is pressed. For example, JSON that has side.player.normal but no
     * side.player.pressed gives an array whose second slot is null.
     */
    public String[] getSidePlayerSelector() {
        return new String[] {sidePlayerNormal, sidePlayerPressed};
    }

    /**
     * The two halves are set independently, so between the two setter calls the pair is half
     * filled, and getSidePlayerSelector returns whatever has been set when it is called.
     */
    public void setSidePlayerNormal(String sidePlayerNormal) {
        this.sidePlayerNormal = sidePlayerNormal;
    }

    public void setSidePlayerPressed(String sidePlayerPressed) {
        this.sidePlayerPressed = sidePlayerPressed;
    }

    /**
     * Same layout as the player pair: side.game.normal at index 0 and side.game.pressed at index
     * 1, in a new array each time.
     */
    public String[] getSideGameSelector() {
        return new String[] {sideGameNormal, sideGamePressed};
    }

    public void setSideGameNormal(String sideGameNormal) {
        this.sideGameNormal = sideGameNormal;
    }

    public void setSideGamePressed(String sideGamePressed) {
        this.sideGamePressed = sideGamePressed;
    }

    /**
     * Item tab pair built the same way; a caller holding an earlier array does not see later
     * setter calls.
     */
    public String[] getSideThingSelector() {
        return new String[] {sideThingNormal, sideThingPressed};
    }

    public void setSideThingNormal(String sideThingNormal) {
        this.sideThingNormal = sideThingNormal;
    }

    public void setSideThingPressed(String sideThingPressed) {
        this.sideThingPressed = sideThingPressed;
    }

    /**
     * Enchant tab pair, with normal first and pressed second.
     */
    public String[] getSideEnchantSelector() {
        return new String[] {sideEnchantNormal, sideEnchantPressed};
    }

    public void setSideEnchantNormal(String sideEnchantNormal) {
        this.sideEnchantNormal = sideEnchantNormal;
    }

    public void setSideEnchantPressed(String sideEnchantPressed) {
        this.sideEnchantPressed = sideEnchantPressed;
    }

    public String[] getSidePortionSelector() {
        return new String[] {sidePortionNormal, sidePortionPressed};
    }

    public void setSidePortionNormal(String sidePortionNormal) {
        this.sidePortionNormal = sidePortionNormal;
    }

    public void setSidePortionPressed(String sidePortionPressed) {
        this.sidePortionPressed = sidePortionPressed;
    }

    /**
     * Key prefix side.bd; the same rule holds: the key string, not the field name, decides which
     * JSON value is read.
     */
    public String[] getSideBdSelector() {
        return new String[] {sideBdNormal, sideBdPressed};
    }

    public void setSideBdNormal(String sideBdNormal) {
        this.sideBdNormal = sideBdNormal;
    }

    public void setSideBdPressed(String sideBdPressed) {
        this.sideBdPressed = sideBdPressed;
    }

    /**
     * Biological tab pair, with normal at index 0 and pressed at index 1.
     */
    public String[] getSideBiologicalSelector() {
        return new String[] {sideBiologicalNormal, sideBiologicalPressed};
    }

    public void setSideBiologicalNormal(String sideBiologicalNormal) {
        this.sideBiologicalNormal = sideBiologicalNormal;
    }

    public void setSideBiologicalPressed(String sideBiologicalPressed) {
        this.sideBiologicalPressed = sideBiologicalPressed;
    }

    /**
     * Friend tab pair, built fresh on every call like the others.
     */
    public String[] getSideFriendSelector() {
        return new String[] {sideFriendNormal, sideFriendPressed};
    }

    public void setSideFriendNormal(String sideFriendNormal) {
        this.sideFriendNormal = sideFriendNormal;
    }

    public void setSideFriendPressed(String sideFriendPressed) {
        this.sideFriendPressed = sideFriendPressed;
    }

    /**
     * Go tab pair, with normal first and pressed second.
     */
    public String[] getSideGoSelector() {
        return new String[] {sideGoNormal, sideGoPressed};
    }

    public void setSideGoNormal(String sideGoNormal) {
        this.sideGoNormal = sideGoNormal;
    }

    public void setSideGoPressed(String sideGoPressed) {
        this.sideGoPressed = sideGoPressed;
    }

    /**
     * Screen tab pair, with normal first and pressed second.
     */
    public String[] getSideScreenSelector() {
        return new String[] {sideScreenNormal, sideScreenPressed};
    }

    public void setSideScreenNormal(String sideScreenNormal) {
        this.sideScreenNormal = sideScreenNormal;
    }

    public void setSideScreenPressed(String sideScreenPressed) {
        this.sideScreenPressed = sideScreenPressed;
    }

    /**
     * Backup tab pair; this is the last of the side tabs, and all of them share the same two-slot
     * order.
     */
    public String[] getSideBackupSelector() {
        return new String[] {sideBackupNormal, sideBackupPressed};
    }

    public void setSideBackupNormal(String sideBackupNormal) {
        this.sideBackupNormal = sideBackupNormal;
    }

    public void setSideBackupPressed(String sideBackupPressed) {
        this.sideBackupPressed = sideBackupPressed;
    }

    /**
     * Close is at index 0 and open at index 1, so a caller that indexes by an on/off flag uses 0
     * for off and 1 for on.
     */
    public String[] getSwitchStateSelector() {
        return new String[] {switchStateClose, switchStateOpen};
    }

    public void setSwitchStateClose(String switchStateClose) {
        this.switchStateClose = switchStateClose;
    }

    public void setSwitchStateOpen(String switchStateOpen) {
        this.switchStateOpen = switchStateOpen;
    }

    /**
     * Mapped from seekbar.thumb without the float prefix, the same key that FloatIconsBean reads.
     */
    public String getSeekbarThumb() {
        return seekbarThumb;
    }

    public void setSeekbarThumb(String seekbarThumb) {
        this.seekbarThumb = seekbarThumb;
    }

    /**
     * The normal value is at index 0 and the selected value at index 1; these keys end in
     * .selected rather than .pressed, so the state pairs cannot be filled with the side tab key
     * pattern.
     */
    public String[] getStateDunSelector() {
        return new String[] {stateDunNormal, stateDunSelected};
    }

    public void setStateDunNormal(String stateDunNormal) {
        this.stateDunNormal = stateDunNormal;
    }

    public void setStateDunSelected(String stateDunSelected) {
        this.stateDunSelected = stateDunSelected;
    }

    /**
     * Same two-slot order as the dun pair, read from state.hammer.normal and
     * state.hammer.selected.
     */
    public String[] getStateHammerSelector() {
        return new String[] {stateHammerNormal, stateHammerSelected};
    }

    public void setStateHammerNormal(String stateHammerNormal) {
        this.stateHammerNormal = stateHammerNormal;
    }

    public void setStateHammerSelected(String stateHammerSelected) {
        this.stateHammerSelected = stateHammerSelected;
    }

    /**
     * Mapped from floattext.font, which has no dot between float and text, unlike the other keys;
     * the value is returned exactly as read.
     */
    public String getFloatTextFont() {
        return floatTextFont;
    }

    public void setFloatTextFont(String floatTextFont) {
        this.floatTextFont = floatTextFont;
    }
}
