package com.meltenex.mkdg.utils.dialog.circledialog.params;

/**
 * 输入框参数
 */
public class InputParams {
    /**
     * 输入框提示文字
     */
    public String hintText;
    /**
     * 输入框初始文字
     */
    public String text;
    /**
     * 输入框高度（dp），不大于 0 时按内容高度
     */
    public int inputHeight;
    /**
     * 最大字符数量，大于 0 时限制输入并显示计数
     */
    public int maxLen;
    /**
     * 字符数量计算方式：1 中文算 2 个、其它算 1 个；2 所有字符都算 1 个
     */
    public int maxLengthType = 1;
    /**
     * 是否允许输入表情
     */
    public boolean isEmojiInput;
}
