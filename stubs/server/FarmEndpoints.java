// Part of the stand-in for the app's backend (see StubServer): the farm grid, one-key synthesis, the card market (prizes and themes, theme zips) and the ad fruits.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Catalogue from data/farm.json (the nine fruits, the mall's prizes, the themes, whose files are in
 * data/themes/&lt;product_id&gt;/). Each user has a farm: a count per fruit (grid cell = the fruit's
 * sort), farm cards, the themes owned and today's claimed ad fruits. The market's and the ad
 * fruits' endpoints answer success as error_code 200, as their callers check.
 */
public final class FarmEndpoints {
    /** One user's farm; the focus reports (tomato area) grow fruit with fruits[sort - 1]++. */
    public static final class Farm {
        public final int[] fruits = new int[9];
        public int cards;
        final Set<Integer> themes = new HashSet<>();
        final Set<Integer> adClaimed = new HashSet<>();
        LocalDate adDay;
    }

    static final class Fruit {
        int id;
        String name;
        String icon;
        int sort;
    }

    static final class Product {
        int product_id;
        String product_name;
        List<String> product_images;
        int limit;
    }

    static final class Catalogue {
        List<Fruit> fruits;
        List<Product> products;
        List<Product> themes;
    }

    private static final Map<StubServer, Map<String, Farm>> FARMS = new WeakHashMap<>();

    public static synchronized Farm farm(StubServer s, Users.User u) {
        return FARMS.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(u.openId, k -> new Farm());
    }

    static void register(StubServer s) {
        Catalogue c = StubServer.readData("farm.json", Catalogue.class);
        s.route("appFruitsProduct/serachUserFruitsProduct", r -> {
            Farm f = farm(s, s.users().current(r));
            List<Map<String, Object>> cells = new ArrayList<>();
            for (Fruit fruit : c.fruits) {
                if (f.fruits[fruit.sort - 1] > 0) {
                    Map<String, Object> cell = new LinkedHashMap<>();
                    cell.put("iconUrl", s.url(fruit.icon));
                    cell.put("productNumber", f.fruits[fruit.sort - 1]);
                    cell.put("sort", fruit.sort);
                    cells.add(cell);
                }
            }
            Map<String, Object> farm = new LinkedHashMap<>();
            farm.put("signInCount", f.cards);
            farm.put("tomatoUserNum", s.users().all().size());
            farm.put("userFruitsRunResponses", cells);
            return farm;
        });
        // One of each of the nine fruits makes one farm card.
        s.route("appFruitsProduct/addFarmCard", r -> {
            Farm f = farm(s, s.users().current(r));
            for (int n : f.fruits) {
                if (n <= 0) {
                    throw new ApiError(24001, "集齐九种水果才能合成农场卡");
                }
            }
            for (int i = 0; i < f.fruits.length; i++) {
                f.fruits[i]--;
            }
            f.cards++;
            return null;
        });
        s.route("mall/products", r -> withImages(s, c.products));
        s.route("mall/exchange/products/{id}", r -> {
            Farm f = farm(s, s.users().current(r));
            spend(f, find(c.products, r.pathParam(0)));
            throw new ApiError(200, "兑换成功");
        });
        s.route("theme/products", r -> {
            Users.User u = s.users().current(r);
            Farm f = farm(s, u);
            List<Map<String, Object>> themes = withImages(s, c.themes);
            for (Map<String, Object> t : themes) {
                t.put("is_have", f.themes.contains((Integer) t.get("product_id")));
                t.put("download_resource_url", s.url("theme/zip/" + u.openId + "/" + t.get("product_id") + ".zip"));
            }
            return themes;
        });
        s.route("theme/exchange/products/{id}", r -> {
            Farm f = farm(s, s.users().current(r));
            Product theme = find(c.themes, r.pathParam(0));
            if (f.themes.contains(theme.product_id)) {
                throw new ApiError(24103, "已拥有该主题");
            }
            spend(f, theme);
            f.themes.add(theme.product_id);
            throw new ApiError(200, "兑换成功");
        });
        // The zip of an owned theme's files (a download without the login header: the user is in the path).
        s.route("theme/zip/{openId}/{file}", r -> {
            Users.User u = s.users().byOpenId(r.pathParam(0));
            int id = Integer.parseInt(r.pathParam(1).replace(".zip", ""));
            if (u == null || !farm(s, u).themes.contains(id)) {
                throw new ApiError(24104, "未兑换该主题");
            }
            return zip(StubServer.data("themes").resolve(String.valueOf(id)));
        });
        s.route("jiugongge/fruits/ad", r -> {
            Farm f = adDay(farm(s, s.users().current(r)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Fruit fruit : c.fruits) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fruits_product_id", fruit.id);
                m.put("fruits_product_name", fruit.name);
                m.put("icon_url", s.url(fruit.icon));
                m.put("received", f.adClaimed.contains(fruit.id) ? 1 : 0);
                m.put("sort", fruit.sort);
                list.add(m);
            }
            return list;
        });
        // A watched reward video gives its fruit once a day; it grows on the farm.
        s.route("jiugongge/fruits/ad/{id}", r -> {
            Farm f = adDay(farm(s, s.users().current(r)));
            int id = Integer.parseInt(r.pathParam(0));
            Fruit fruit = c.fruits.stream().filter(x -> x.id == id).findFirst()
                    .orElseThrow(() -> new ApiError(24200, "水果不存在"));
            if (!f.adClaimed.add(id)) {
                throw new ApiError(24201, "卡片重复");
            }
            f.fruits[fruit.sort - 1]++;
            throw new ApiError(200, "领取成功");
        });
    }

    private static Farm adDay(Farm f) {
        if (!LocalDate.now().equals(f.adDay)) {
            f.adDay = LocalDate.now();
            f.adClaimed.clear();
        }
        return f;
    }

    private static Product find(List<Product> list, String id) throws ApiError {
        for (Product p : list) {
            if (String.valueOf(p.product_id).equals(id)) {
                return p;
            }
        }
        throw new ApiError(24100, "商品不存在");
    }

    private static void spend(Farm f, Product p) throws ApiError {
        if (f.cards < p.limit) {
            throw new ApiError(24101, "卡片不足");
        }
        f.cards -= p.limit;
    }

    private static List<Map<String, Object>> withImages(StubServer s, List<Product> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Product p : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("product_id", p.product_id);
            m.put("product_name", p.product_name);
            List<String> images = new ArrayList<>();
            for (String img : p.product_images) {
                images.add(s.url(img));
            }
            m.put("product_images", images);
            m.put("limit", p.limit);
            out.add(m);
        }
        return out;
    }

    private static byte[] zip(Path folder) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes);
             DirectoryStream<Path> files = Files.newDirectoryStream(folder)) {
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(file.getFileName().toString()));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot zip " + folder, e);
        }
        return bytes.toByteArray();
    }
}
