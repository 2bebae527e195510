package com.meltenex.mkdg.utils.update.proxy;

import com.meltenex.mkdg.utils.update.entity.UpdateEntity;

/**
 * 把版本检查接口返回的文本解析成更新信息
 */
public interface IUpdateParser {

    /**
     * @return 更新信息；返回 null 表示无法解析，不提示
     */
    UpdateEntity parseJson(String json) throws Exception;
}
