package com.pelretia.boxbob.utilites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

/**
 * Writes the jump-record map to the local file map.tmx: a climb from the start on the floor to the
 * finish on the top ledge, over ledges placed at random on alternate sides, each a short fling
 * above the one below.
 */
public final class MapGenerator {

    private static final int WIDTH = 30;
    private static final int HEIGHT = 120;
    private static final int CELL = 16;

    private MapGenerator() { }

    public static void generate() {
        int[] tiles = new int[WIDTH * HEIGHT];
        StringBuilder objects = new StringBuilder();

        // Walls round the map
        box(tiles, objects, 0, 0, WIDTH, 1);
        box(tiles, objects, 0, HEIGHT - 1, WIDTH, 1);
        box(tiles, objects, 0, 1, 1, HEIGHT - 2);
        box(tiles, objects, WIDTH - 1, 1, 1, HEIGHT - 2);

        object(objects, "start", MathUtils.random(2, WIDTH - 5), 1, 2, 2);

        // Ledges 6 to 8 rows apart, on the left and right half in turn
        int row = 0;
        int x = 0;
        int width = 0;
        boolean left = MathUtils.randomBoolean();
        for (int next = 8; next < HEIGHT - 6; next += MathUtils.random(6, 8)) {
            row = next;
            width = MathUtils.random(5, 9);
            x = left ? MathUtils.random(1, WIDTH / 2 - width) : MathUtils.random(WIDTH / 2, WIDTH - 1 - width);
            box(tiles, objects, x, row, width, 1);
            left = !left;
        }
        object(objects, "finish", x + width / 2 - 1, row + 1, 2, 2);

        StringBuilder data = new StringBuilder();
        for (int y = HEIGHT - 1; y >= 0; y--) {
            for (int i = 0; i < WIDTH; i++) {
                data.append(tiles[y * WIDTH + i]).append(y > 0 || i < WIDTH - 1 ? "," : "");
            }
            data.append('\n');
        }

        Gdx.files.local("map.tmx").writeString(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<map version=\"1.2\" orientation=\"orthogonal\" renderorder=\"right-down\" width=\"" + WIDTH
                + "\" height=\"" + HEIGHT + "\" tilewidth=\"" + CELL + "\" tileheight=\"" + CELL + "\">\n"
                + " <properties>\n"
                + "  <property name=\"bobsCount\" value=\"0\"/>\n"
                + "  <property name=\"keysCount\" value=\"0\"/>\n"
                + "  <property name=\"doorsCount\" value=\"0\"/>\n"
                + "  <property name=\"platformsCount\" value=\"0\"/>\n"
                + " </properties>\n"
                + " <tileset firstgid=\"1\" source=\"levels/tiles.tsx\"/>\n"
                + " <layer name=\"tiles\" width=\"" + WIDTH + "\" height=\"" + HEIGHT + "\">\n"
                + "  <data encoding=\"csv\">\n" + data + "  </data>\n"
                + " </layer>\n"
                + " <objectgroup name=\"objects\">\n"
                + "  <properties>\n"
                + "   <property name=\"type\" value=\"object\"/>\n"
                + "   <property name=\"userData\" value=\"box\"/>\n"
                + "  </properties>\n"
                + objects
                + " </objectgroup>\n"
                + "</map>\n", false);
    }

    /**
     * A wall of tile 1 over cells x, y (from the bottom left), w by h cells.
     */
    private static void box(int[] tiles, StringBuilder objects, int x, int y, int w, int h) {
        for (int j = y; j < y + h; j++) {
            for (int i = x; i < x + w; i++) {
                tiles[j * WIDTH + i] = 1;
            }
        }
        object(objects, null, x, y, w, h);
    }

    /**
     * Named objects take their name as user data; walls keep the layer's "box".
     */
    private static void object(StringBuilder objects, String name, int x, int y, int w, int h) {
        objects.append("  <object").append(name == null ? "" : " name=\"" + name + "\"")
                .append(" x=\"").append(x * CELL).append("\" y=\"").append((HEIGHT - y - h) * CELL)
                .append("\" width=\"").append(w * CELL).append("\" height=\"").append(h * CELL).append("\"")
                .append(name == null ? "/>\n" : ">\n   <properties>\n    <property name=\"userData\" value=\""
                        + name + "\"/>\n   </properties>\n  </object>\n");
    }
}
