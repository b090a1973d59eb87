// Stand-in for Minecraft: DefaultVertexFormat, only what the mod calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static com.mojang.blaze3d.vertex.VertexFormat f_85814_; // POSITION
    public static com.mojang.blaze3d.vertex.VertexFormat f_85815_; // POSITION_COLOR
    public static com.mojang.blaze3d.vertex.VertexFormat f_85818_; // POSITION_COLOR_TEX
}
