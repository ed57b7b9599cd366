/*
 * Maps a VIP level number to a mine-tier drawable id and a localized level name, both resolved
 * through the context held by AppContextHolder. Icons go by tiers of three levels: 4–6 silver, 7–9
 * gold, 10–12 platinum and 13–15 drill. Every other value gets copper, including 1–3, zero,
 * negatives and anything above 15. Names are one per level from 1 to 15, and any other value falls
 * back to the first copper name. Each lookup passes ResourceUtil both the resource name and the
 * packaged R id.
 */
package com.hihonor.gamecenter.fallback.core.vip;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

public final class VipLevelResources {
    /**
     * Single shared instance; the constructor is private and the class holds no fields, so every
     * call resolves its resource afresh from the current context.
     */
    public static final VipLevelResources instance = new VipLevelResources();

    private VipLevelResources() {

    }

    //vip等级对应的矿场ICON
    public final int getLevelIcon(int vipLevel) {
        // Example: level 8 falls in 7–9 and yields the gold drawable; level 0 or 16 reaches the
        // default and yields copper.
        int icon;
        switch (vipLevel) {
            case 4:
            case 5:
            case 6:
                icon = ResourceUtil.INSTANCE.getDrawableId(AppContextHolder.INSTANCE.getContext(), "game_sdk_ic_mine_silver", R.drawable.game_sdk_ic_mine_silver);
                break;
            case 7:
            case 8:
            case 9:
                icon = ResourceUtil.INSTANCE.getDrawableId(AppContextHolder.INSTANCE.getContext(), "game_sdk_ic_mine_gold", R.drawable.game_sdk_ic_mine_gold);
                break;
            case 10:
            case 11:
            case 12:
                icon = ResourceUtil.INSTANCE.getDrawableId(AppContextHolder.INSTANCE.getContext(), "game_sdk_ic_mine_platinum", R.drawable.game_sdk_ic_mine_platinum);
                break;
            // Levels 13 to 15 form the highest tier; nothing above 15 has its own icon.
            case 13:
            case 14:
            case 15:
                icon = ResourceUtil.INSTANCE.getDrawableId(AppContextHolder.INSTANCE.getContext(), "game_sdk_ic_mine_drill", R.drawable.game_sdk_ic_mine_drill);
                break;
            // The default covers levels 1–3 as well as out-of-range values, so copper is both the
            // lowest tier and the fallback.
            default:
                icon = ResourceUtil.INSTANCE.getDrawableId(AppContextHolder.INSTANCE.getContext(), "game_sdk_ic_mine_copper", R.drawable.game_sdk_ic_mine_copper);
        }
        return   icon;
    }

    /**
     * Unlike getLevelIcon, each level from 1 to 15 has its own string; the suffix counts up within
     * a tier, so level 5 gives silver_2 and level 13 gives drill_1.
     */
    public  final String getLevelName(int vipLevel) {
    String name;
    switch (vipLevel) {
        case 1:
            // Every case reads the string through the context's Resources, so the returned name
            // follows that context's locale configuration.
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
            ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_copper_1",R.string.game_sdk_vip_level_copper_1 )
            );
            break;
        case 2:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_copper_2",R.string.game_sdk_vip_level_copper_2 )
            );
            break;
        case 3:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_copper_3",R.string.game_sdk_vip_level_copper_3 )
            );
            break;
        case 4:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_silver_1",R.string.game_sdk_vip_level_silver_1 )
            );
            break;
        case 5:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_silver_2",R.string.game_sdk_vip_level_silver_2 )
            );
            break;
        case 6:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_silver_3",R.string.game_sdk_vip_level_silver_3 )
            );
            break;
        case 7:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_gold_1",R.string.game_sdk_vip_level_gold_1 )
            );
            break;
        case 8:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_gold_2",R.string.game_sdk_vip_level_gold_2 )
            );
            break;
        case 9:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_gold_3",R.string.game_sdk_vip_level_gold_3 )
            );
            break;
        case 10:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_platinum_1",R.string.game_sdk_vip_level_platinum_1 )
            );
            break;
        case 11:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_platinum_2",R.string.game_sdk_vip_level_platinum_2 )
            );
            break;
        case 12:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_platinum_3",R.string.game_sdk_vip_level_platinum_3 )
            );
            break;
        case 13:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_drill_1",R.string.game_sdk_vip_level_drill_1 )
            );
            break;
        case 14:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_drill_2",R.string.game_sdk_vip_level_drill_2 )
            );
            break;
        case 15:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_drill_3",R.string.game_sdk_vip_level_drill_3 )
            );
            break;
        // Level 0, negatives and values above 15 get the same string as level 1, so a caller
        // cannot tell an unknown level from level 1 by its name alone.
        default:
            name=AppContextHolder.INSTANCE.getContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getContext(),"game_sdk_vip_level_copper_1",R.string.game_sdk_vip_level_copper_1 )
            );
    }
    // Every branch assigns name, and Resources.getString throws rather than returning null when an
    // id is missing, so callers receive a non-null string.
    return   name;
}
}
