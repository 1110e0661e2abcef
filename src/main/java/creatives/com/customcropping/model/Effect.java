package creatives.com.customcropping.model;

/**
 * An overlay effect; its picture is assets/effect/cat_01/ + name + ".jpeg".
 */
public class Effect {
    private String mEffectName;
    private boolean bChoosed;

    /**
     * The bare name; the picture's path adds the folder and ".jpeg", so "e1" becomes
     * assets/effect/cat_01/e1.jpeg.
     */
    public String getmEffectName() {
        return mEffectName;
    }

    public void setmEffectName(String mEffectName) {
        this.mEffectName = mEffectName;
    }

    public void setBChoosed(boolean bChoosed) {
        this.bChoosed = bChoosed;
    }
}
