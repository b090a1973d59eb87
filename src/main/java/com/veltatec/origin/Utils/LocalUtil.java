/*
 * Turns a name into a text component built from the key Tooltip.origincore plus that name.
 */
package com.veltatec.origin.Utils;

import net.minecraft.network.chat.Component;

public class LocalUtil {

    //汉化返回器
    public static Component returnner(String name){
        return Component.m_237113_(Component.m_237115_("Tooltip.origincore." + name).getString());
    }
}
