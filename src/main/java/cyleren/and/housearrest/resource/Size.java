/*
 * Global layout constants and screen-derived sizes. World-unit sizes are fixed, while SetSize must
 * be called with the pixel size before the pixel-based fields hold usable values; until then they
 * are zero.
 */
package cyleren.and.housearrest.resource;

import com.badlogic.gdx.Gdx;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.itemactors.ItemBox;

public class Size {

    public static float CameraWidth;
    public static float CameraHeight;

    public static float ratio;

    public static final float PawnWidth = 1/3f;

    public static int pxButtonWidth;
    public static int pxButtonHeight;

    public static final float DiseSize = 0.67f;
    public static final float TileSize = 1f;
    public static final float RoomSize = 1.2f;
    public static final float RoomSizeHalf = RoomSize/2f;
    public static final float clockSize = 1.2f;

    public static int Width;
    public static int Height;

    public static float ActivationTokenSize;
    public static float spaceButtonPanel;

    public static float ppX;
    public static float ppY;

    public static float AlibiTooltipSize;

    static {
        // The camera covers 6 by 10 world units.
        CameraWidth = 6;
        CameraHeight = 10;
    }

    public static float ExplosionSize= 0.3f;

    public static float BoardCameraWidth=6;
    public static float BoardCameraHeight=6;
    public static float arrowSize = 0.6f;

    public static float uiScaleX, uiScaleY;


    public static void SetSize(int width, int height){
        Width = width;
        Height = height;
        // Example with 720x1280: pxButtonWidth 240, pxButtonHeight 60, ppX 120, ppY 128,
        // ActivationTokenSize 115.2, AlibiTooltipSize 72.
        pxButtonWidth=width/3;
        pxButtonHeight=width/12;

        // Taken from Gdx.graphics, not from the arguments.
        ratio = (float) Gdx.graphics.getWidth()/ (float) Gdx.graphics.getHeight();
        ppX=width/ CameraWidth;
        ppY=height/ CameraHeight;

        ActivationTokenSize = Width*0.16f;
        spaceButtonPanel = Width*0.145f;

    // World units per pixel, the inverse of ppX and ppY; for example, 6/720 is about 0.0083.
    uiScaleX=Size.CameraWidth/width;
    uiScaleY=Size.CameraHeight/height;

        AlibiTooltipSize = Width*0.1f;
    }

    public static float GetCounterBorder(){
        // A quarter of the stage width left after the item box and a fixed 2.8-unit span.
        return (twod.stageWorldWidth - ItemBox.ItemBoxWidth-2.8f)*0.25f;
    }
}
