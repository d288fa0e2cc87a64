/*
 * Singleton that holds the engine references and every loaded asset: control, game, menu, splash
 * and game-over textures, the font, audio through the sound and music managers, and the level maps
 * parsed from a text asset. The activity must call prepareManager before loadResources, because
 * each loader reaches the texture manager, font manager and assets through the stored activity.
 * loadResources runs the loaders in a fixed order, and each one resets the factory's global asset
 * base path before creating regions. The static view size and padding are written by the activity
 * while it builds the engine options, before any loading starts.
 */
package com.QuateLio.AdvancedBattleCity;

import com.QuateLio.AdvancedBattleCity.controller.MusicManager;
import com.QuateLio.AdvancedBattleCity.controller.SoundManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ResourceManager {
    /**
     * The single instance is created eagerly, and the protected constructor keeps other classes
     * from making more.
     */
    private final static ResourceManager Instance = new ResourceManager();
    private BitmapTextureAtlas splashTextureAtlas;
    private BitmapTextureAtlas gameoverTextureAtlas;
    private BitmapTextureAtlas menuTextureAtlas;

    public Font font;
    public ITextureRegion splash_region;
    public ITextureRegion gameover_region;
    public ITextureRegion menu_region;
    /**
     * Set by MainActivity from the display size; ViewHeight already excludes the ad strip.
     */
    public static float ViewWidth;
    public static float ViewHeight;
    public static float ScreenPadding;

    public Engine engine;
    public MainActivity activity;
    public Camera camera;
    public VertexBufferObjectManager vbo;
    public BitmapTextureAtlas gameTextureAtlas;
    private BitmapTextureAtlas graphicTextureAtlas;
    private BitmapTextureAtlas utilsTextureAtlas;
    public TiledTextureRegion tank_region;
    public TiledTextureRegion graphic_region;
    public TiledTextureRegion utils_region;
    /**
     * nMaps starts at 1 and is replaced by the count on the map file's first line; every map is
     * nRows by nCols, so 26x26.
     */
    public int nMaps = 1;
    public int nRows = 26;
    public int nCols = 26;
    /**
     * One grid per map, kept in file order.
     */
    public List<int[][]> mapList = new ArrayList<int[][]>();

    public BitmapTextureAtlas mOnScreenControlTexture;

    public ITextureRegion mOnScreenControlBaseTextureRegion;
    public ITextureRegion mOnScreenControlKnobTextureRegion;
    public ITextureRegion mOnScreenButtonBaseTextureRegion;
    public ITextureRegion mOnScreenButtonKnobTextureRegion;

    protected ResourceManager() {
    }

    //Method

    public static ResourceManager getInstance() {
        return Instance;
    }

    public void loadResources() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // The 256x256 atlas is split into four 128x128 quadrants, one image per corner, so each
        // image must fit within 128 px or it would spill into its neighbour.
        this.mOnScreenControlTexture = new BitmapTextureAtlas(this.activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this.activity, "onscreen_control_base.png", 0, 0);
        this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this.activity, "onscreen_control_knob.png", 128, 0);
        this.mOnScreenButtonBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this.activity, "onscreen_button_base.png", 0, 128);
        this.mOnScreenButtonKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this.activity, "onscreen_button_knob.png", 128, 128);
        this.mOnScreenControlTexture.load();

        loadGraphics();
        loadSplashScreen();
        loadFonts();
        loadAudio();
        loadMaps();

    }

    /**
     * Only the graphic atlas is unloaded and reloaded by this pair; every other atlas stays
     * resident.
     */
    public void unLoadTextures() {
        graphicTextureAtlas.unload();
    }

    public void loadTextures() {
        graphicTextureAtlas.load();
    }

    private void loadGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

        graphicTextureAtlas = new BitmapTextureAtlas(this.activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR); //GameTexture can chua nhieu file tpng neu no du rong
        // The sheet is cut into 10 columns by 7 rows, giving 70 equal tiles.
        graphic_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(graphicTextureAtlas, this.activity, "graphic_unTank.png", 0, 0, 10, 7);
        graphicTextureAtlas.load();

        utilsTextureAtlas = new BitmapTextureAtlas(this.activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR); //GameTexture can chua nhieu file tpng neu no du rong
        // Two tiles side by side.
        utils_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(utilsTextureAtlas, this.activity, "UtilsGraph.png", 0, 0, 2, 1);
        utilsTextureAtlas.load();

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
        gameTextureAtlas = new BitmapTextureAtlas(this.activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA); //GameTexture can chua nhieu file tpng neu no du rong
        // 28 columns by 8 rows gives 224 tiles on one 1024x1024 atlas.
        tank_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, this.activity, "Tank.png", 0, 0, 28, 8);
        gameTextureAtlas.load();

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        menuTextureAtlas = new BitmapTextureAtlas(this.activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, this.activity, "menu_background.png", 0, 0);
        menuTextureAtlas.load();
    }

    private void loadFonts() {
        FontFactory.setAssetBasePath("font/");
        final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(this.activity.getTextureManager(), 256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 50, antialiased, white glyphs with a 2 px black stroke, packed into a 256x512
        // atlas.
        this.font = FontFactory.createStrokeFromAsset(this.activity.getFontManager(), bitmapTextureAtlas, this.activity.getAssets(), "font.ttf", 50, true, Color.WHITE.getABGRPackedInt(), 2, Color.BLACK.getABGRPackedInt());
        this.font.load();
    }

    private void loadAudio() {
        SoundManager.loadAllSound();
        MusicManager.loadAllMusic();
    }

    private void loadMaps() {
        String[] maps = null;
        try {
            // The whole file is read into one buffer of the stream's available() size and decoded
            // with the platform charset.
            InputStream ins = getInstance().activity.getAssets().open("maps/maps.txt");
            byte[] buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();
            String text = new String(buffer);
            // Lines are split on CRLF only, so a file saved with bare LF line endings stays one
            // line and the count parse fails.
            maps = text.split("\r\n");

            // First line holds the map count; each map is preceded by one header line
            nMaps = Integer.parseInt(maps[0]);
            for (int n = 0; n < nMaps; n++) {
                int startLine = 2 + (nRows + 1) * n, endLine = startLine + nRows - 1;
                int[][] map = new int[nRows][nCols];
                for (int ii = startLine; ii <= endLine; ii++) {
                    // Cells are separated by single spaces; only the first nCols values are read
                    // and any extra ones are ignored.
                    String[] row = maps[ii].split(" ");
                    for (int jj = 0; jj < nCols; jj++)
                        map[ii - startLine][jj] = Integer.parseInt(row[jj]);
                }
                mapList.add(map);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Exit status 13 ends the process when the map file cannot be read.
            System.exit(13); //IO exception
        }

    }

    /**
     * The splash and game-over images each get their own 512x512 atlas, which lets the splash be
     * unloaded on its own later.
     */
    public void loadSplashScreen() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BitmapTextureAtlas(this.activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, this.activity, "splash.png", 0, 0);

        splashTextureAtlas.load();
        activity.getTextureManager().loadTexture(splashTextureAtlas);

        gameoverTextureAtlas = new BitmapTextureAtlas(this.activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        gameover_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameoverTextureAtlas, this.activity, "Game_over.png", 0, 0);

        gameoverTextureAtlas.load();
        activity.getTextureManager().loadTexture(gameoverTextureAtlas);
    }

    /**
     * The region is nulled along with the unload so later code cannot draw from a texture that is
     * gone; the game-over atlas stays loaded.
     */
    public void unloadSplashScreen() {
        splashTextureAtlas.unload();
        splash_region = null;
    }

    /**
     * Must be called before loadResources or any loader, since they all read activity from the
     * instance.
     */
    public static void prepareManager(Engine engine, MainActivity activity, Camera camera, VertexBufferObjectManager vbo) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbo = vbo;

    }
}
