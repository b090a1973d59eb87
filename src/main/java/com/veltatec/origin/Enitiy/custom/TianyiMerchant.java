/*
 * Builds the trade list for a merchant. loadTrades reads a JSON resource from the classpath and
 * turns each entry of its "trades" array into a MerchantOffer through parseMerchantOffer, which
 * builds its stacks with parseItemStack. When nothing valid was loaded, it falls back to the four
 * fixed offers of createDefaultTrades. Failures are caught at every level, so a bad entry is
 * skipped rather than aborting the load. The class holds no state, and every call re-reads the
 * resource and returns a new list.
 */
package com.veltatec.origin.Enitiy.custom;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 特殊货币交换比例系统
 * 根据 JSON 配置文件加载交易规则
 */
public class TianyiMerchant {

    /**
     * 创建默认交易列表
     */
    public static MerchantOffers createDefaultTrades() {
        // Each offer here takes one cost stack and one result, and most use 999999 max uses with 0
        // experience, the same defaults parseMerchantOffer applies when a JSON entry omits those
        // fields.
        MerchantOffers offers = new MerchantOffers();

        // 基础交易 1
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 1),
                new ItemStack(Items.f_42415_, 1),
                999999, // 无限次
                0,
                0.05f));

        // 基础交易 2
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42534_, 4),
                new ItemStack(Items.f_42390_, 1),
                5,
                10,
                0.05f));

        // 基础交易 3
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_41834_, 8),
                new ItemStack(Items.f_42416_, 32),
                999999,
                0,
                0.05f));

        // 基础交易 4
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42417_, 16),
                new ItemStack(Items.f_42616_, 1),
                999999,
                0,
                0.05f));

        return offers;
    }

    /**
     * 从 JSON 文件加载交易
     * 
     * @param resourceManager 资源管理器（未使用，配置通过类加载器读取）
     * @return MerchantOffers 交易列表
     */
    public static MerchantOffers loadTrades(ResourceManager resourceManager) {
        // Collects parsed offers; stays empty if no resource is found, every entry is rejected, or
        // parsing throws.
        MerchantOffers offers = new MerchantOffers();

        try {
            // 尝试从多个位置加载配置文件
            String[] paths = {
                    "assets/origincore/trades/tianyi_trades.json",
                    "tianyi_trades.json"
            };

            // Paths are tried in order and the first resource that exists and parses stops the
            // search, so the packaged assets path shadows the root-level file.
            for (String path : paths) {
                // The per-path catch lets an unreadable or malformed file fall through to the next
                // path instead of ending the search.
                try {
                    InputStream stream = TianyiMerchant.class.getClassLoader().getResourceAsStream(path);
                    if (stream != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                        StringBuilder content = new StringBuilder();
                        String line;
                        // Lines are joined without their breaks; JSON treats breaks between tokens
                        // as whitespace, so parsing is unaffected.
                        while ((line = reader.readLine()) != null) {
                            content.append(line);
                        }
                        reader.close();

                        JsonObject json = JsonParser.parseString(content.toString()).getAsJsonObject();
                        // A missing "trades" key gives null and so no offers from this file, while
                        // a non-array value throws into the per-path catch.
                        JsonArray tradesArray = json.getAsJsonArray("trades");

                        if (tradesArray != null) {
                            for (int i = 0; i < tradesArray.size(); i++) {
                                // A non-object element throws here; offers already added from this
                                // file stay in the list, and the next path's offers are appended
                                // to them.
                                JsonObject tradeObj = tradesArray.get(i).getAsJsonObject();
                                MerchantOffer offer = parseMerchantOffer(tradeObj);
                                if (offer != null) {
                                    offers.add(offer);
                                }
                            }
                        }
                        // Reached once a file parses, even if it yielded no offers; the remaining
                        // path is then skipped and the defaults below apply.
                        break;
                    }
                } catch (Exception e) {
                    // 继续尝试下一个路径
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: a file whose two entries both lack a usable result leaves the list empty, so
        // the caller gets the four default offers.
        return offers.isEmpty() ? createDefaultTrades() : offers;
    }

    /**
     * 解析单个交易规则
     */
    private static MerchantOffer parseMerchantOffer(JsonObject obj) {
        // Returns null for any rejected or malformed entry; loadTrades skips nulls, so one bad
        // trade does not remove the others.
        try {
            // 解析 item1 (必需)
            ItemStack item1 = parseItemStack(obj.getAsJsonObject("item1"));
            // The entry is rejected whenever m_41619_ reports true for the required first cost
            // stack.
            if (item1.m_41619_())
                return null;

            // 解析 item2 (可选，可以是空 Item)
            ItemStack item2 = ItemStack.f_41583_;
            // An item2 that fails to parse becomes the fallback stack rather than rejecting the
            // trade; the constructor choice below decides whether it is used.
            if (obj.has("item2")) {
                item2 = parseItemStack(obj.getAsJsonObject("item2"));
            }

            // 解析 result (必需)
            ItemStack result = parseItemStack(obj.getAsJsonObject("result"));
            if (result.m_41619_())
                return null;

            // 解析交易属性
            int maxUses = obj.has("maxUses") ? obj.get("maxUses").getAsInt() : 999999;
            // Missing fields take the built-in defaults of 999999 uses, 0 experience and a 0.05
            // price multiplier; a present but non-numeric value throws and drops the whole entry.
            int experience = obj.has("experience") ? obj.get("experience").getAsInt() : 0;
            float priceMultiplier = obj.has("priceMultiplier") ? obj.get("priceMultiplier").getAsFloat() : 0.05f;

            // 创建交易
            if (item2.m_41619_()) {
                // Example: {"item1":{"item":"a:b","count":3},"result":{"item":"a:c"}} has no
                // item2, so this single-cost form gets 3 of a:b, 1 of a:c, 999999 uses, 0
                // experience and 0.05.
                return new MerchantOffer(item1, result, maxUses, experience, priceMultiplier);
            } else {
                // The two-cost form is used only when m_41619_ is false for item2.
                return new MerchantOffer(item1, item2, result, maxUses, experience, priceMultiplier);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析 ItemStack
     */
    private static ItemStack parseItemStack(JsonObject obj) {
        // A null obj from a missing key, a missing or non-string "item", a malformed resource name
        // or a non-integer count all land in the catch and yield the fallback stack.
        try {
            String itemName = obj.get("item").getAsString();
            int count = obj.has("count") ? obj.get("count").getAsInt() : 1;

            // 通过物品名称查找物品
            Item item = ForgeRegistries.ITEMS
                    .getValue(new ResourceLocation(itemName));

            // A null lookup result skips stack creation and falls through to the fallback return.
            if (item != null) {
                ItemStack stack = new ItemStack(item, count);

                // 处理 NBT 数据
                if (obj.has("nbt")) {
                    // 如果需要注入 NBT，可以在这里处理
                }

                return stack;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is the shared fallback for every failure path; callers test it with m_41619_ to
        // reject the trade or drop the optional stack.
        return ItemStack.f_41583_;
    }
}
