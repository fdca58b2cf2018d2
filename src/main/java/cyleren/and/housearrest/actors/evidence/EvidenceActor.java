/*
 * Draws one evidence tile as a square, one sixth of the camera width, using the token atlas region
 * whose name matches the held token's name; with no token it shows the "evidence" region, which
 * EvidencePanel uses for its tile that stands for an unrevealed token.
 */
package cyleren.and.housearrest.actors.evidence;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class EvidenceActor extends Actor {
    public static float EvidenceSize = Size.CameraWidth / 6f;
    private Token evidenceToken;
    private String evidenceName = "";

    public EvidenceActor(Token evidenceToken) {
        setEvidenceToken(evidenceToken);
        setSize(EvidenceSize, EvidenceSize);
        setOrigin(EvidenceSize * 0.5f, EvidenceSize * 0.5f);
    }


    public void Update() {
    }


    public void draw(Batch batch, float parentAlpha) {
        // The region is looked up by evidenceName on every draw, so a renamed actor shows its new
        // picture at once.
        batch.draw(Assets.atTokens.findRegion(evidenceName), getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

    }

    public String getEvidenceName() {
        return evidenceName;
    }

    public void setEvidenceName(String evidenceName) {
        this.evidenceName = evidenceName;
    }

    /**
     * Keeps name and token in step: a name set through setEvidenceName lasts only until the next
     * call here.
     */
    public void setEvidenceToken(Token evidenceToken) {
        this.evidenceToken = evidenceToken;
        if (evidenceToken == null) {
            evidenceName = "evidence";
        } else {
            evidenceName = evidenceToken.getName();
        }
    }

    public Token getEvidenceToken() {
        return evidenceToken;
    }
}
