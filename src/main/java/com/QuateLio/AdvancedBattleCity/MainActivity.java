/*
 * Sets up the game activity: it sizes the camera from the display, builds the engine options,
 * prepares the resource and scene singletons, and lays the render surface out with an ad banner.
 * AndEngine calls the lifecycle methods in order: onCreateEngineOptions, then onCreateResources,
 * then onCreateScene. The first stores the view size and padding in ResourceManager's static
 * fields, and resource loading and scenes read them later. ResourceManager must receive the engine
 * and activity through prepareManager before it loads anything, and the on-screen control is built
 * from the textures it has just loaded. The back key is passed on to whichever scene SceneManager
 * currently holds.
 */
package com.QuateLio.AdvancedBattleCity;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.QuateLio.AdvancedBattleCity.controller.OnScreenControl;
import com.QuateLio.AdvancedBattleCity.scene.SceneManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity {

    private Camera mCamera;
    private AdView adView;
    IUpdateHandler updateHandler = new IUpdateHandler() {
        @Override
        public void reset() {
        }

        @Override
        public void onUpdate(float pSecondsElapsed) {
        }
    };

    @Override
    public EngineOptions onCreateEngineOptions() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Ad height and padding are converted from dp to pixels, so on a 2.0-density phone the 50
        // dp banner becomes 100 px.
        float AdHeight;
        float AdPadding;
        // Tablets get the 90 dp leaderboard and 20 dp padding, and phones get the 50 dp banner and
        // 10 dp padding, matching the AdSize that CreateAdView picks with the same resource flag.
        if (getResources().getBoolean(R.bool.isTablet)) {
            AdHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Constants.AD_LEADERBOARD_HEIGHT, metrics);
            AdPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Constants.TABLET_PADDING, metrics);
        } else {
            AdHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Constants.AD_BANNER_HEIGHT, metrics);
            AdPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Constants.PHONE_PADDING, metrics);
        }

        int cameraWidth = metrics.widthPixels;
        int cameraHeight = metrics.heightPixels;
        // Very wide displays are scaled down to 3840 px while keeping the aspect ratio; for
        // example 5120x2880 gives a ratio of 0.5625 and becomes 3840x2160.
        if (cameraWidth > Constants.MAXIMUM_CAMERA_WIDTH) {
            float ratio = (float) cameraHeight / (float) cameraWidth;
            cameraWidth = Constants.MAXIMUM_CAMERA_WIDTH;
            cameraHeight = (int) (ratio * cameraWidth);
        }

        // The ad strip's height is taken off the camera height so the game area leaves room for
        // the banner; with 2160 px and a 100 px banner the view is 2060 px tall.
        ResourceManager.ViewHeight = cameraHeight - (int) AdHeight;
        ResourceManager.ViewWidth = cameraWidth;
        ResourceManager.ScreenPadding = AdPadding;
        // The camera and the ratio policy both use the reduced size, so the rendered area keeps
        // the game's aspect ratio rather than the full screen's.
        mCamera = new Camera(0, 0, ResourceManager.ViewWidth, ResourceManager.ViewHeight);
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new RatioResolutionPolicy(ResourceManager.ViewWidth, ResourceManager.ViewHeight), mCamera);
        engineOptions.getRenderOptions().setDithering(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        // prepareManager has to run before loadResources, because every loader reaches the texture
        // manager and assets through the stored activity.
        ResourceManager.prepareManager(mEngine, this, mCamera, getVertexBufferObjectManager());
        ResourceManager.getInstance().loadResources();

        // The on-screen control is built only after the resources are loaded because it uses the
        // control textures, and it is then attached as the camera's HUD so it stays fixed on
        // screen.
        OnScreenControl.getInstance().init();
        mCamera.setHUD(OnScreenControl.getInstance().getDigitalOnScreenControl());

        System.out.println("PrepareXong");
        pOnCreateResourcesCallback.onCreateResourcesFinished();

    }

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        // The splash scene is the first scene the engine shows; SceneManager decides what follows
        // it.
        SceneManager.getInstance().prepareScene();
        SceneManager.getInstance().loadScene("Splash");
        pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance().getCurrentScene());
        System.out.print("loadSplashXong");
    }

    /**
     * Nothing is populated here, since scene content comes from SceneManager.
     */
    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return super.onCreateEngine(pEngineOptions);
    }

    /**
     * Exiting the process after engine teardown means static state, such as the singleton
     * managers, does not survive into the next launch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.exit(0);
    }

    /**
     * Back presses go to the current scene's own handler, and returning false reports every key,
     * back included, as not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
        }
        return false;
    }

    /**
     * The render surface is created by hand instead of through the default content view so it can
     * share a FrameLayout with the ad.
     */
    @Override
    protected void onSetContentView() {

        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        this.createAd();

    }

    /**
     * The surface is anchored to the bottom and the ad to the top-centre of one full-screen
     * FrameLayout, which puts the banner over the strip taken off the camera height.
     */
    private void createAd() {
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());
        frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(this.mRenderSurfaceView, frameLayoutParams);
        android.widget.FrameLayout.LayoutParams adLayoutParams = new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP
        );
        adView = this.CreateAdView();
        frameLayout.addView(adView, adLayoutParams);
        setContentView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
    }


    /**
     * MobileAds is initialised before the view is built, and the size follows the same tablet flag
     * used for the height reserved in onCreateEngineOptions.
     */
    private final AdView CreateAdView() {
        AdView toReturn = null;
        MobileAds.initialize(this);
        try {
            toReturn = new AdView(this);
            if (getResources().getBoolean(R.bool.isTablet)) {
                toReturn.setAdSize(AdSize.LEADERBOARD);
            } else {
                toReturn.setAdSize(AdSize.BANNER);
            }
            toReturn.setAdUnitId(Constants.AD_UNIT_ID);
            toReturn.setVisibility(View.VISIBLE);
            toReturn.refreshDrawableState();
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            toReturn.loadAd(adRequestBuilder.build());

        } catch (Exception ex) {
        }
        return toReturn;
    }

}
