package net.zalvodor.randombowmod.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_876;
import net.zalvodor.randombowmod.entity.ExplosiveArrowEntity;

/**
 * Client-side renderer for {@link ExplosiveArrowEntity}. Uses the vanilla
 * arrow texture so it looks like a normal fired arrow.
 */
@Environment(EnvType.CLIENT)
public class ExplosiveArrowRenderer extends class_876<ExplosiveArrowEntity> {

    private static final class_2960 TEXTURE =
            class_2960.method_60656("textures/entity/projectiles/arrow.png");

    public ExplosiveArrowRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * Every explosive arrow gets the same texture whatever its state, so it looks the same as a
     * plain arrow.
     */
    @Override
    public class_2960 method_3931(ExplosiveArrowEntity entity) {
        return TEXTURE;
    }
}
