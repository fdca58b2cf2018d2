/*
 * Draws one suspect portrait, looked up in the suspects atlas by its token's name, and can lay an
 * elimination marker over it. The portrait is inset by a small border. The marker, if any, covers
 * the full bounds. A token must be set before Update or draw is called, because both read it. The
 * marker is cached by Update and not recomputed in draw, so a change in the token's elimination
 * state only shows after Update runs again.
 */
package cyleren.and.housearrest.actors.suspects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class SuspectActor extends Actor {

	private TextureRegion alibiregion;
	private Token token;
	/**
	 * Square side length in world units, taken as a fixed fraction of the camera width; the
	 * suspect panel uses it to lay out its grid.
	 */
	public static float SuspectSize = Size.CameraWidth / 5.8f;
	public static float alibiBorder = .2f;
	/**
	 * Half of the total inset, used as the offset: a side S is drawn as a portrait of S - 0.2
	 * starting 0.1 in, leaving 0.1 on every side.
	 */
	public static float alibiBorder2 = alibiBorder * .5f;
	
	public SuspectActor()
	{
		setSize(SuspectSize, SuspectSize);
		setOrigin(SuspectSize * .5f,  SuspectSize * .5f);
	}

	public void Update()
	{
		SetAlibiRegion();
	}
	
	private void SetAlibiRegion()
	{
		alibiregion = GetSuspectEliminationRegion(getToken());
	}
	
	/**
	 * An alibi elimination is tested first, so the red marker wins over the blue one. A token that
	 * is not eliminated yields null, which means no overlay.
	 */
	private static TextureRegion GetSuspectEliminationRegion(Token token)
	{
		return token.eliminatedByAlibi() ? Assets.atTools.findRegion("redsuspect")
				: token.isEliminated() ? Assets.atTools.findRegion("bluesuspect") : null;
	}
	
	public Token getToken() {
		return token;
	}

	public void setToken(Token token) {
		this.token = token;
	}
	
    @Override
    public void draw (Batch batch, float parentAlpha) {
    	TextureAtlas.AtlasRegion region = Assets.atSuspects.findRegion(getToken().getName());
    	batch.draw(region, getX() + alibiBorder2, getY() + alibiBorder2,
        	        getOriginX(), getOriginY(),
        	        getWidth() - alibiBorder, getHeight() - alibiBorder,
        	        getScaleX(), getScaleY(),
        	        getRotation());
        // The overlay is drawn after the portrait so it sits on top, and it uses the full bounds
        // rather than the inset ones.
        if(alibiregion != null)
        	batch.draw(alibiregion, getX(), getY(),
        	        getOriginX(), getOriginY(),
        	        getWidth(), getHeight(),
        	        getScaleX(), getScaleY(),
        	        getRotation());
    }
	
}
