/*
 * Content that maps shape data to changed shape data.
 */
package animation.content;

import model.ShapeData;

public interface ContentModifier extends Content {
    ShapeData modify(ShapeData shape);
}
