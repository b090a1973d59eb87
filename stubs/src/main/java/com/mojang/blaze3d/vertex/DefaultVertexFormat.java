// Stand-in for Minecraft: DefaultVertexFormat, the formats the mod names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85814_ = new VertexFormat("position"); // POSITION
    public static final VertexFormat f_85815_ = new VertexFormat("position_color"); // POSITION_COLOR
    public static final VertexFormat f_85818_ = new VertexFormat("position_color_tex"); // POSITION_COLOR_TEX
}
