/*
 * Builds a fixed static table h of thirty b_2 entries at class initialisation, and each
 * constructor call derives a total g from the entry's i_2 group. Each entry holds an id, four size
 * values and that group. Ids run from 1 to 30 in array order, so h[n - 1] has id n. Entries 1 to
 * 24 have equal width and height and equal inner sizes, while entries 25 to 30 differ within each
 * pair. toString gives just the id.
 */
package od;

import app.dialog2.i_2;
import j0.s_2;

public final class b_2 {
    /**
     * Filled once in the static block; nothing here adds or removes entries afterwards.
     */
    public static final b_2[] h;

    static {
        // Most groups hold one s_2. blocks24 holds two, so its g sums two terms. The last two
        // entries build their groups inline.
        i_2 blocks = new i_2(5, new s_2(1, 3, null));
        i_2 blocks2 = new i_2(7, new s_2(1, 5, null));
        i_2 blocks3 = new i_2(10, new s_2(1, 8, null));
        i_2 blocks4 = new i_2(12, new s_2(1, 12, null));
        i_2 blocks5 = new i_2(14, new s_2(1, 18, null));
        i_2 blocks6 = new i_2(18, new s_2(1, 22, null));
        i_2 blocks7 = new i_2(20, new s_2(1, 30, null));
        i_2 blocks8 = new i_2(24, new s_2(1, 36, null));
        i_2 blocks9 = new i_2(28, new s_2(1, 44, null));
        i_2 blocks10 = new i_2(36, new s_2(1, 62, null));
        i_2 blocks11 = new i_2(42, new s_2(1, 86, null));
        i_2 blocks12 = new i_2(48, new s_2(1, 114, null));
        i_2 blocks13 = new i_2(56, new s_2(1, 144, null));
        i_2 blocks14 = new i_2(68, new s_2(1, 174, null));
        i_2 blocks15 = new i_2(42, new s_2(2, 102, null));
        i_2 blocks16 = new i_2(56, new s_2(2, 140, null));
        i_2 blocks17 = new i_2(36, new s_2(4, 92, null));
        i_2 blocks18 = new i_2(48, new s_2(4, 114, null));
        i_2 blocks19 = new i_2(56, new s_2(4, 144, null));
        i_2 blocks20 = new i_2(68, new s_2(4, 174, null));
        i_2 blocks21 = new i_2(56, new s_2(6, 136, null));
        i_2 blocks22 = new i_2(68, new s_2(6, 175, null));
        i_2 blocks23 = new i_2(62, new s_2(8, 163, null));
        // The only group with two segments; both of its terms add into g for entry 24.
        i_2 blocks24 = new i_2(62, new s_2(8, 156, null), new s_2(2, 155, null));
        i_2 blocks25 = new i_2(7, new s_2(1, 5, null));
        i_2 blocks26 = new i_2(11, new s_2(1, 10, null));
        i_2 blocks27 = new i_2(14, new s_2(1, 16, null));
        i_2 blocks28 = new i_2(18, new s_2(1, 22, null));
        h = new b_2[]{
                new b_2(1, 10, 10, 8, 8, blocks),
                new b_2(2, 12, 12, 10, 10, blocks2),
                new b_2(3, 14, 14, 12, 12, blocks3),
                new b_2(4, 16, 16, 14, 14, blocks4),
                new b_2(5, 18, 18, 16, 16, blocks5),
                new b_2(6, 20, 20, 18, 18, blocks6),
                new b_2(7, 22, 22, 20, 20, blocks7),
                new b_2(8, 24, 24, 22, 22, blocks8),
                new b_2(9, 26, 26, 24, 24, blocks9),
                new b_2(10, 32, 32, 14, 14, blocks10),
                new b_2(11, 36, 36, 16, 16, blocks11),
                new b_2(12, 40, 40, 18, 18, blocks12),
                new b_2(13, 44, 44, 20, 20, blocks13),
                new b_2(14, 48, 48, 22, 22, blocks14),
                new b_2(15, 52, 52, 24, 24, blocks15),
                new b_2(16, 64, 64, 14, 14, blocks16),
                new b_2(17, 72, 72, 16, 16, blocks17),
                new b_2(18, 80, 80, 18, 18, blocks18),
                new b_2(19, 88, 88, 20, 20, blocks19),
                new b_2(20, 96, 96, 22, 22, blocks20),
                new b_2(21, 104, 104, 24, 24, blocks21),
                new b_2(22, 120, 120, 18, 18, blocks22),
                new b_2(23, 132, 132, 20, 20, blocks23),
                new b_2(24, 144, 144, 22, 22, blocks24),
                new b_2(25, 8, 18, 6, 16, blocks25),
                new b_2(26, 8, 32, 6, 14, blocks26),
                new b_2(27, 12, 26, 10, 24, blocks27),
                new b_2(28, 12, 36, 10, 16, blocks28),
                new b_2(29, 16, 36, 14, 16, new i_2(24, new s_2(1, 32, null))),
                new b_2(30, 16, 48, 14, 22, new i_2(28, new s_2(1, 49, null)))
        };
    }

    /**
     * a is the id, b and c are the width and height, d and e are the inner width and height, f is
     * the group, and g is the derived total, all fixed after construction.
     */
    public final int g;
    public final int c;
    public final int a;
    public final int e;
    public final int d;
    public final i_2 f;
    public final int b;

    /**
     * blocks must be non-null and its r must hold an s_2 array; otherwise the field read or the
     * cast throws.
     */
    public b_2(int id, int width, int height, int innerWidth, int innerHeight, i_2 blocks) {
        this.a = id;
        this.b = width;
        this.c = height;
        this.d = innerWidth;
        this.e = innerHeight;
        this.f = blocks;

        int kind = blocks.q;
        s_2[] segments = (s_2[]) blocks.r;
        // Sums (segment.b() + kind) * segment.a() over every segment. For example, with kind 5, a
        // segment whose a() is 2 and whose b() is 10 adds (10 + 5) * 2 = 30.
        int total = 0;
        for (s_2 segment : segments) {
            int count = segment.a();
            total += (segment.b() + kind) * count;
        }
        this.g = total;
    }

    @Override
    public final String toString() {
        // Shows only the id, so the first entry prints "1" and no size values appear in the text.
        return String.valueOf(this.a);
    }
}
