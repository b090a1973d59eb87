// Stand-in for Minecraft: Vec3, an immutable 3D vector with real math.
package net.minecraft.world.phys;

public class Vec3 implements net.minecraft.core.Position {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0); // ZERO
    public final double f_82479_; // x
    public final double f_82480_; // y
    public final double f_82481_; // z

    public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }
    public double m_7096_() { return f_82479_; } // x
    public double m_7098_() { return f_82480_; } // y
    public double m_7094_() { return f_82481_; } // z
    public Vec3 m_82490_(double f) { return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f); } // scale
    public static Vec3 m_82498_(float xRot, float yRot) { // directionFromRotation
        // This uses exact double trigonometry, whereas Minecraft uses its float sine table, so
        // results can differ slightly.
        double ry = Math.toRadians(-yRot) - Math.PI, rx = Math.toRadians(-xRot);
        double c = -Math.cos(rx);
        return new Vec3(Math.sin(ry) * c, Math.sin(rx), Math.cos(ry) * c);
    }
    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); } // add
    public double m_82526_(Vec3 o) { return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_; } // dot
    public static Vec3 m_82528_(net.minecraft.core.Vec3i v) { return new Vec3(v.m_123341_(), v.m_123342_(), v.m_123343_()); } // atLowerCornerOf
    public Vec3 m_82541_() { double l = m_82553_(); return l < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / l, f_82480_ / l, f_82481_ / l); } // normalize
    public Vec3 m_82546_(Vec3 o) { return m_82520_(-o.f_82479_, -o.f_82480_, -o.f_82481_); } // subtract
    public Vec3 m_82549_(Vec3 o) { return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_); } // add
    public double m_82553_() { return Math.sqrt(m_82556_()); } // length
    public double m_82554_(Vec3 o) { return Math.sqrt(m_82557_(o)); } // distanceTo
    public double m_82556_() { return m_82526_(this); } // lengthSqr
    public double m_82557_(Vec3 o) { return m_82546_(o).m_82556_(); } // distanceToSqr
    /**
     * Coordinates are compared with ==, so 0.0 equals -0.0 and NaN never matches; Minecraft
     * compares each coordinate with Double.compare.
     */
    @Override public boolean equals(Object o) { return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_; }
    @Override public int hashCode() { return Double.hashCode(f_82479_) * 31 * 31 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_); }
    @Override public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
