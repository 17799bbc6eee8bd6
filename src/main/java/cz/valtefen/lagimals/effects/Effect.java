/*
 * Counts value down from time at frequency per second. At each zero crossing it restarts and flips
 * sign, then calls apply so subclasses can act on value().
 */
package cz.valtefen.lagimals.effects;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Base class for periodic sprite effects.
 */
public class Effect
{
    private float value = 0;
    public float time = 1;
    public float frequency = 1;
    private float sign = 1;
    Sprite sprite;

    public Effect(Sprite sprite)
    {
        this.sprite = sprite;
    }

    /**
     * With the defaults, the result ramps 0 to 1 on one half-cycle and 1 to 0 on the next, because
     * the first update flips sign to negative.
     */
    public float value()
    {
        return sign > 0 ? value : 1 - value;
    }

    public void update(float delta)
    {
        value -= frequency * delta;
        if (value <= 0.0f)
        {
            value = time;
            sign = -sign;
        }

        apply();
    }

    protected void apply()
    {

    }
}
