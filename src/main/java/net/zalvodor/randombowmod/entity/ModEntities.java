package net.zalvodor.randombowmod.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mod's entity types.
 */
public final class ModEntities {

    /** Registered as zalvodor_random_bow_mod:explosive_arrow, with a half-block box. */
    public static final class_1299<ExplosiveArrowEntity> EXPLOSIVE_ARROW = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("zalvodor_random_bow_mod", "explosive_arrow"),
            class_1299.class_1300.<ExplosiveArrowEntity>method_5903(ExplosiveArrowEntity::new, class_1311.field_17715)
                    .method_17687(0.5F, 0.5F)
                    .method_5905("explosive_arrow"));

    private ModEntities() {
    }

    /**
     * The registration runs when this class is first loaded; calling this from the entrypoint
     * makes that happen before anything else looks the type up.
     */
    public static void register() {
    }
}
