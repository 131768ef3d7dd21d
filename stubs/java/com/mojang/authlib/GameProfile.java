// Stand-in for Mojang's game profile: who a player is.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
