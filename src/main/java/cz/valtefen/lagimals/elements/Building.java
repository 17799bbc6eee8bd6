/*
 * A decoration built from a named atlas sprite, with top cut from its collision height.
 */
package cz.valtefen.lagimals.elements;

import cz.valtefen.lagimals.GdxGame;

/**
 * Stationary building.
 */
public class Building extends Decoration
{
    public Building(String image, float top)
    {
        super(GdxGame.assets.createSprite(image), top);
    }
}
