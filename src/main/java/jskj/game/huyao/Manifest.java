/*
 * Exposes one custom permission name as a string constant in a nested permission class.
 */
package jskj.game.huyao;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.shuyuan.leyo.shuyuan002.openadsdk.permission.TT_PANGOLIN";
    }
}
