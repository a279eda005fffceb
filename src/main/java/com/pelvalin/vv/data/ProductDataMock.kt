/*
 * Builds product-page beans from JSON text held in string literals: one product's detail, one page
 * of reviews, and favorite-plus-coupon state. Each of the three methods assembles its string,
 * parses it with a new Gson instance into the matching bean class, and returns the result. The
 * methods share no fields and never call each other, so they can be called in any order and any
 * number of times. Each call parses again and returns a newly built object graph, so a caller that
 * changes a returned bean does not affect what later calls return.
 */
package com.pelvalin.vv.data

import com.google.gson.Gson
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.ProductIsFavoritedBean
import com.pelvalin.vv.bean.ProductReviewsBean

/**
 * The constructor is private, so outside code reaches the methods only through the companion's
 * instance. The class declares no properties, so that instance carries no state. Every result
 * depends only on the literal inside the method that builds it and on how Gson maps that text onto
 * the bean class.
 */
class ProductDataMock private constructor() {

    /**
     * Holds the one shared instance. Kotlin initializes a companion together with its enclosing
     * class, so the instance exists before any caller can read it through this property.
     */
    companion object {
        /**
         * Created once, eagerly, by the private constructor. Constructing it does no parsing, so
         * this step is cheap and cannot fail. All parsing happens later, inside each method call.
         */
        var instance: ProductDataMock = ProductDataMock()
    }

    /**
     * Returns the detail bean for a single product with two style groups, Color (eight children)
     * and Size (five children). Style ids are JSON numbers in "styles", but they appear as strings
     * everywhere else, in goodsStyleConfig keys and values and in every filterStyles and relation
     * array. Code that joins these parts must convert one side before comparing. For example, the
     * number 15675 (Green) has to match the string "15675".
     */
    fun getProductDetailData(): ProductDetailBean {
        // The pair arrays list the same ids in different orders: skuStockMap and goodsSaleSku give
        // size then color ("15685", "15675" is M with Green), while styleDelivery relation gives
        // color then size ("15675", "15685"). A match that compares positions would miss, so treat
        // each pair as a set. As a worked case, Green's child has minShopPrice 6.88, the lower of
        // its two goodsSaleSku prices, 6.88 for M and 8.88 for XL. Orange's 14.88 likewise equals
        // its only sale entry. Pink and Burgundy list only three sizes in goodsStyleConfig.
        // Entries such as Pink with L carry num 0.
        val s = "\n    {\n" +
                "        \"isRectangle\": 1,\n" +
                "        \"maxGoodsVisitNum\": 3,\n" +
                "        \"maxMixGoodsPageNum\": 10,\n" +
                "        \"goodsId\": \"255202\",\n" +
                "        \"isOnSale\": 1,\n" +
                "        \"isNew\": 0,\n" +
                "        \"goodsName\": \"Floral Strap Sexy Plus Size One-piece Swimsuits \",\n" +
                "        \"off\": 70,\n" +
                "        \"commentAvgRating\": 0,\n" +
                "        \"commentCounts\": 0,\n" +
                "        \"defaultDimension\": \"inch\",\n" +
                "        \"details\": [\n" +
                "            {\n" +
                "                \"name\": \"Product Code\",\n" +
                "                \"value\": \"#255202\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"Category\",\n" +
                "                \"value\": \"One-piece\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"Style\",\n" +
                "                \"value\": \"Sexy, Plus Size\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"Neckline\",\n" +
                "                \"value\": \"Strap\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"Color\",\n" +
                "                \"value\": \"White, Red, Orange, Green, Blue, Purple, Pink, Burgundy\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"Fabric\",\n" +
                "                \"value\": \"Polyester\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"Padded\",\n" +
                "                \"value\": \"Yes\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"Steel Rim\",\n" +
                "                \"value\": \"No\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"Quantity\",\n" +
                "                \"value\": \"(Sold in a single piece)\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"goodsImgs\": [\n" +
                "            {\n" +
                "                \"colorEn\": \"Green\",\n" +
                "                \"url\": \"b2/84/f34d52199dfd68ee84c5cf2d4c7ab284.jpg\",\n" +
                "                \"isDefault\": 1,\n" +
                "                \"isColorDefault\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Green\",\n" +
                "                \"url\": \"83/51/e9f9225ed884b1b30be063aab0148351.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Green\",\n" +
                "                \"url\": \"af/de/07417752c357c5409aa7a3219f05afde.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Blue\",\n" +
                "                \"url\": \"7e/46/4fce27a6a18d954de006826e95ed7e46.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Blue\",\n" +
                "                \"url\": \"dc/24/6a5a05c3cfd264afd78b96a55894dc24.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Blue\",\n" +
                "                \"url\": \"70/a1/93c20f49ed90eb7e64a44165d1e970a1.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Blue\",\n" +
                "                \"url\": \"0d/b5/5fc74bc616d62b0a1d31e5125b400db5.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Blue\",\n" +
                "                \"url\": \"ea/d7/afc2b65e5f3e82c15073d8df3ff2ead7.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Burgundy\",\n" +
                "                \"url\": \"27/39/12d5e903a42e7b8ccf80d8e1cb1e2739.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"White\",\n" +
                "                \"url\": \"a4/9e/a85ab192af089b47a666cd5845b2a49e.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"White\",\n" +
                "                \"url\": \"a0/ea/f48e7d1f4cea837fa966206fd133a0ea.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Blue\",\n" +
                "                \"url\": \"fd/3e/b2c8dec590632c0aac12836910c5fd3e.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Burgundy\",\n" +
                "                \"url\": \"84/4f/831fbb14258e9441ecf699d83ce5844f.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"White\",\n" +
                "                \"url\": \"08/e5/cf3ee9294d8d4ba122c3d31556c808e5.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Blue\",\n" +
                "                \"url\": \"00/6b/c602c3dc3a370db66642a683ade9006b.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Purple\",\n" +
                "                \"url\": \"d4/27/afb7bf65cdcdb159ccd195ff1568d427.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Purple\",\n" +
                "                \"url\": \"a2/0a/185641cfc3747b591738e6a03d3ea20a.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Purple\",\n" +
                "                \"url\": \"5f/e4/52afda24ced3e4c4ead82187a33e5fe4.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Blue\",\n" +
                "                \"url\": \"1a/78/c7fe5633fffdf330372cc230d1131a78.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Orange\",\n" +
                "                \"url\": \"e7/cd/12d143218a041d4e4e91bfbbffe4e7cd.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"White\",\n" +
                "                \"url\": \"3f/2b/ad78fc5fe0a57ba7c310455fee0a3f2b.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Pink\",\n" +
                "                \"url\": \"a7/c9/27573b87baba973fe92b21e2807fa7c9.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Orange\",\n" +
                "                \"url\": \"a1/73/eba6853d498543c7295fc1bdaf0ca173.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Pink\",\n" +
                "                \"url\": \"af/d4/5dc474368585b0318835c45c79faafd4.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Pink\",\n" +
                "                \"url\": \"65/65/1beecb15ea86e26c08cc48676ab46565.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Orange\",\n" +
                "                \"url\": \"ef/a8/a5861b8f779784cd606ad89372b9efa8.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Red\",\n" +
                "                \"url\": \"83/82/7b1ac855f2991d55ccbe0c04fb418382.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"Red\",\n" +
                "                \"url\": \"c1/de/9861340a903e65d4c60276bb1642c1de.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"colorEn\": \"White\",\n" +
                "                \"url\": \"2c/23/1919bd466685c23c51c12cb55f012c23.jpg\",\n" +
                "                \"isDefault\": 0,\n" +
                "                \"isColorDefault\": 0\n" +
                "            }\n" +
                "        ],\n" +
                "        \"styles\": [\n" +
                "            {\n" +
                "                \"id\": 15668,\n" +
                "                \"name\": \"Color\",\n" +
                "                \"guideDeatil\": {\n" +
                "                    \"nativeConfig\": {\n" +
                "                        \"nativeUrl\": \"\",\n" +
                "                        \"filter\": \"\",\n" +
                "                        \"type\": 4,\n" +
                "                        \"gid\": \"\",\n" +
                "                        \"from\": 0\n" +
                "                    },\n" +
                "                    \"name\": \"\"\n" +
                "                },\n" +
                "                \"type\": 2,\n" +
                "                \"nameEn\": \"Color\",\n" +
                "                \"children\": [\n" +
                "                    {\n" +
                "                        \"id\": 15670,\n" +
                "                        \"name\": \"White\",\n" +
                "                        \"nameEn\": \"White\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"https://img.shop.example/shop/thumbnail/2e/29/685e83c2af011f3537e0bf71f2112e29.jpg\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 15672,\n" +
                "                        \"name\": \"Red\",\n" +
                "                        \"nameEn\": \"Red\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"https://img.shop.example/shop/thumbnail/98/1e/a40bcae3e20db62a516ad53a37d8981e.jpg\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 15673,\n" +
                "                        \"name\": \"Orange\",\n" +
                "                        \"nameEn\": \"Orange\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"https://img.shop.example/shop/thumbnail/97/2c/7d5cb9bfee9b33c17b32a0ad0395972c.jpg\",\n" +
                "                        \"isSale\": 1,\n" +
                "                        \"minShopPrice\": 14.88,\n" +
                "                        \"off\": 75\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 15675,\n" +
                "                        \"name\": \"Green\",\n" +
                "                        \"nameEn\": \"Green\",\n" +
                "                        \"isSelected\": 1,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"https://img.shop.example/shop/thumbnail/5e/f9/6d92851719732c5de1453d9a36675ef9.jpg\",\n" +
                "                        \"isSale\": 1,\n" +
                "                        \"minShopPrice\": 6.88,\n" +
                "                        \"off\": 85\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 15676,\n" +
                "                        \"name\": \"Blue\",\n" +
                "                        \"nameEn\": \"Blue\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"https://img.shop.example/shop/thumbnail/f5/89/bcd9af53e5c4f0dbaeb9d107b4fff589.jpg\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 15677,\n" +
                "                        \"name\": \"Purple\",\n" +
                "                        \"nameEn\": \"Purple\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"https://img.shop.example/shop/thumbnail/d4/27/afb7bf65cdcdb159ccd195ff1568d427.jpg\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 15678,\n" +
                "                        \"name\": \"Pink\",\n" +
                "                        \"nameEn\": \"Pink\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"https://img.shop.example/shop/thumbnail/a7/c9/27573b87baba973fe92b21e2807fa7c9.jpg\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 17253,\n" +
                "                        \"name\": \"Burgundy\",\n" +
                "                        \"nameEn\": \"Burgundy\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"https://img.shop.example/shop/thumbnail/84/4f/831fbb14258e9441ecf699d83ce5844f.jpg\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 15669,\n" +
                "                \"name\": \"Size\",\n" +
                "                \"guideDeatil\": {\n" +
                "                    \"nativeConfig\": {\n" +
                "                        \"nativeUrl\": \"/-g255202#/sizing-guide\",\n" +
                "                        \"filter\": \"\",\n" +
                "                        \"type\": 4,\n" +
                "                        \"gid\": \"\",\n" +
                "                        \"from\": 0\n" +
                "                    },\n" +
                "                    \"name\": \"Sizing Guide\"\n" +
                "                },\n" +
                "                \"type\": 2,\n" +
                "                \"nameEn\": \"Size\",\n" +
                "                \"children\": [\n" +
                "                    {\n" +
                "                        \"id\": 15684,\n" +
                "                        \"name\": \"S\",\n" +
                "                        \"nameEn\": \"S\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 15685,\n" +
                "                        \"name\": \"M\",\n" +
                "                        \"nameEn\": \"M\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 15686,\n" +
                "                        \"name\": \"L\",\n" +
                "                        \"nameEn\": \"L\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 15687,\n" +
                "                        \"name\": \"XL\",\n" +
                "                        \"nameEn\": \"XL\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\": 15688,\n" +
                "                        \"name\": \"2XL\",\n" +
                "                        \"nameEn\": \"2XL\",\n" +
                "                        \"isSelected\": 0,\n" +
                "                        \"color\": \"\",\n" +
                "                        \"styleImg\": \"\",\n" +
                "                        \"isSale\": 0,\n" +
                "                        \"minShopPrice\": 16.99,\n" +
                "                        \"off\": 70\n" +
                "                    }\n" +
                "                ]\n" +
                "            }\n" +
                "        ],\n" +
                "        \"sizeChartJson\": {\n" +
                "            \"S\": {\n" +
                "                \"inch\": \"Bust:32 &frac14;-33 &frac34; , Waist:24 &frac12;-26 , Hips:34 &frac14;-35 &frac34;\",\n" +
                "                \"cm\": \"Bust:82-86 , Waist:62-66 , Hips:87-91\"\n" +
                "            },\n" +
                "            \"M\": {\n" +
                "                \"inch\": \"Bust:34 &frac14;-35 &frac34; , Waist:26 &frac12;-28 , Hips:36 &frac14;-37 &frac34;\",\n" +
                "                \"cm\": \"Bust:87-91 , Waist:67-71 , Hips:92-96\"\n" +
                "            },\n" +
                "            \"L\": {\n" +
                "                \"inch\": \"Bust:36 &frac14;-37 &frac34; , Waist:28 &frac14;-30 , Hips:38 &frac14;-39 &frac34;\",\n" +
                "                \"cm\": \"Bust:92-96 , Waist:72-76 , Hips:97-101\"\n" +
                "            },\n" +
                "            \"XL\": {\n" +
                "                \"inch\": \"Bust:38 &frac14;-39 &frac34; , Waist:30 &frac14;-32 , Hips:39 &frac34;-41 &frac34;\",\n" +
                "                \"cm\": \"Bust:97-101 , Waist:77-81 , Hips:101-106\"\n" +
                "            },\n" +
                "            \"XXL\": {\n" +
                "                \"inch\": \"Bust:40 &frac14;-41 &frac34; , Waist:32 &frac14;-33 &frac34; , Hips:42 &frac14;-43 &frac34;\",\n" +
                "                \"cm\": \"Bust:102-106 , Waist:82-86 , Hips:107-111\"\n" +
                "            }\n" +
                "        },\n" +
                "        \"goodsStyleConfig\": {\n" +
                "            \"15670\": [\n" +
                "                \"15684\",\n" +
                "                \"15685\",\n" +
                "                \"15686\",\n" +
                "                \"15687\",\n" +
                "                \"15688\"\n" +
                "            ],\n" +
                "            \"15672\": [\n" +
                "                \"15684\",\n" +
                "                \"15686\",\n" +
                "                \"15685\",\n" +
                "                \"15687\",\n" +
                "                \"15688\"\n" +
                "            ],\n" +
                "            \"15673\": [\n" +
                "                \"15684\",\n" +
                "                \"15685\",\n" +
                "                \"15686\",\n" +
                "                \"15687\",\n" +
                "                \"15688\"\n" +
                "            ],\n" +
                "            \"15675\": [\n" +
                "                \"15684\",\n" +
                "                \"15685\",\n" +
                "                \"15686\",\n" +
                "                \"15687\",\n" +
                "                \"15688\"\n" +
                "            ],\n" +
                "            \"15676\": [\n" +
                "                \"15684\",\n" +
                "                \"15685\",\n" +
                "                \"15686\",\n" +
                "                \"15687\",\n" +
                "                \"15688\"\n" +
                "            ],\n" +
                "            \"15677\": [\n" +
                "                \"15684\",\n" +
                "                \"15685\",\n" +
                "                \"15686\",\n" +
                "                \"15687\",\n" +
                "                \"15688\"\n" +
                "            ],\n" +
                "            \"15678\": [\n" +
                "                \"15684\",\n" +
                "                \"15685\",\n" +
                "                \"15686\"\n" +
                "            ],\n" +
                "            \"17253\": [\n" +
                "                \"15684\",\n" +
                "                \"15685\",\n" +
                "                \"15686\"\n" +
                "            ]\n" +
                "        },\n" +
                "        \"skuStockMap\": [{\n" +
                "                    \"stock\":1,\n" +
                "                    \"filterStyles\":[ \"15685\", \"15675\"]\n" +
                "                },{\n" +
                "                    \"stock\":4,\n" +
                "                    \"filterStyles\":[ \"15687\", \"15675\"]\n" +
                "                },{\n" +
                "                    \"stock\":6,\n" +
                "                    \"filterStyles\":[ \"15685\", \"15673\"]\n" +
                "                },{\n" +
                "                    \"stock\":5,\n" +
                "                    \"filterStyles\":[ \"15685\", \"15670\"]\n" +
                "                }],\n" +
                "        \"shopPrice\": 16.99,\n" +
                "        \"marketPrice\": 55,\n" +
                "        \"priceExchange\": 1,\n" +
                "        \"currencyFormatRules\": {\n" +
                "            \"ceil\": 0,\n" +
                "            \"decimals\": 2,\n" +
                "            \"decPoint\": \".\",\n" +
                "            \"thousandsSep\": \",\",\n" +
                "            \"amountFirst\": 0,\n" +
                "            \"noWhiteSpace\": 0,\n" +
                "            \"symbol\": \"US$\"\n" +
                "        },\n" +
                "        \"priceDecimlRz\": 0,\n" +
                "        \"customFee\": 0,\n" +
                "        \"largeSizeFee\": 0,\n" +
                "        \"wrapFee\": 0,\n" +
                "        \"goodsStylePrice\": [],\n" +
                "        \"sizeChartType\": \"Swimwear Size Chart\",\n" +
                "        \"isSales\": 1,\n" +
                "        \"goodsSaleSku\": [\n" +
                "            {\n" +
                "                \"off\": 85,\n" +
                "                \"shopPrice\": 6.88,\n" +
                "                \"filterStyles\": [\n" +
                "                    \"15685\",\n" +
                "                    \"15675\"\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"off\": 85,\n" +
                "                \"shopPrice\": 8.88,\n" +
                "                \"filterStyles\": [\n" +
                "                    \"15687\",\n" +
                "                    \"15675\"\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"off\": 75,\n" +
                "                \"shopPrice\": 14.88,\n" +
                "                \"filterStyles\": [\n" +
                "                    \"15685\",\n" +
                "                    \"15673\"\n" +
                "                ]\n" +
                "            }\n" +
                "        ],\n" +
                "        \"deliveryMinNum\": 3,\n" +
                "        \"defaultMakeTimeMin\": 5,\n" +
                "        \"defaultMakeTimeMax\": 6,\n" +
                "        \"tailoringTips\": \"Ships in <span style=\\\"color:#f36563\\\">24hrs</span>\",\n" +
                "        \"freeReturnTip\": \"We accept return or exchange within 14 days of the item(s) arrival to you if you are not 100% satisfied. Shipping fee will not be refunded. Products with quality-related issues, such as damaged, defective, or mis-shipped items will receive a full refund including shipping fee.<br/>Please contact support@shop.example within 14 days of receiving your item(s).\",\n" +
                "        \"styleDelivery\": [\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15675\",\n" +
                "                    \"15685\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 19,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15675\",\n" +
                "                            \"15685\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15676\",\n" +
                "                    \"15686\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 145,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15676\",\n" +
                "                            \"15686\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15677\",\n" +
                "                    \"15686\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 6,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15677\",\n" +
                "                            \"15686\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15676\",\n" +
                "                    \"15687\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 242,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15676\",\n" +
                "                            \"15687\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15676\",\n" +
                "                    \"15685\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 73,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15676\",\n" +
                "                            \"15685\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15677\",\n" +
                "                    \"15685\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 18,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15677\",\n" +
                "                            \"15685\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15675\",\n" +
                "                    \"15688\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 20,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15675\",\n" +
                "                            \"15688\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15677\",\n" +
                "                    \"15688\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 83,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15677\",\n" +
                "                            \"15688\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15676\",\n" +
                "                    \"15688\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 237,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15676\",\n" +
                "                            \"15688\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15677\",\n" +
                "                    \"15687\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 102,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15677\",\n" +
                "                            \"15687\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15676\",\n" +
                "                    \"15684\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 14,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15676\",\n" +
                "                            \"15684\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15673\",\n" +
                "                    \"15686\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 12,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15673\",\n" +
                "                            \"15686\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15678\",\n" +
                "                    \"15686\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 0,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15678\",\n" +
                "                            \"15686\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15675\",\n" +
                "                    \"15686\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 14,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15675\",\n" +
                "                            \"15686\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15670\",\n" +
                "                    \"15686\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 6,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15670\",\n" +
                "                            \"15686\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15675\",\n" +
                "                    \"15687\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 26,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15675\",\n" +
                "                            \"15687\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15672\",\n" +
                "                    \"15686\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 5,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15672\",\n" +
                "                            \"15686\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15670\",\n" +
                "                    \"15687\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 9,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15670\",\n" +
                "                            \"15687\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15678\",\n" +
                "                    \"15687\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 0,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15678\",\n" +
                "                            \"15687\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15673\",\n" +
                "                    \"15687\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 14,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15673\",\n" +
                "                            \"15687\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15672\",\n" +
                "                    \"15685\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 10,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15672\",\n" +
                "                            \"15685\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15677\",\n" +
                "                    \"15684\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 18,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15677\",\n" +
                "                            \"15684\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15675\",\n" +
                "                    \"15684\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 0,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15675\",\n" +
                "                            \"15684\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15673\",\n" +
                "                    \"15685\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 8,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15673\",\n" +
                "                            \"15685\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15673\",\n" +
                "                    \"15688\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 10,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15673\",\n" +
                "                            \"15688\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15672\",\n" +
                "                    \"15688\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 16,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15672\",\n" +
                "                            \"15688\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15672\",\n" +
                "                    \"15687\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 15,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15672\",\n" +
                "                            \"15687\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"17253\",\n" +
                "                    \"15684\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 0,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"17253\",\n" +
                "                            \"15684\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"17253\",\n" +
                "                    \"15687\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 0,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"17253\",\n" +
                "                            \"15687\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15678\",\n" +
                "                    \"15688\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 0,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15678\",\n" +
                "                            \"15688\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15678\",\n" +
                "                    \"15685\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 5,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15678\",\n" +
                "                            \"15685\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"17253\",\n" +
                "                    \"15686\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 9,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"17253\",\n" +
                "                            \"15686\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"17253\",\n" +
                "                    \"15688\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 0,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"17253\",\n" +
                "                            \"15688\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15672\",\n" +
                "                    \"15684\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 7,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15672\",\n" +
                "                            \"15684\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15678\",\n" +
                "                    \"15684\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 9,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15678\",\n" +
                "                            \"15684\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"17253\",\n" +
                "                    \"15685\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 7,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"17253\",\n" +
                "                            \"15685\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15670\",\n" +
                "                    \"15688\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 48,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15670\",\n" +
                "                            \"15688\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15670\",\n" +
                "                    \"15685\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 40,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15670\",\n" +
                "                            \"15685\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15673\",\n" +
                "                    \"15684\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 0,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15673\",\n" +
                "                            \"15684\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"min\": 0,\n" +
                "                \"max\": 1,\n" +
                "                \"relation\": [\n" +
                "                    \"15670\",\n" +
                "                    \"15684\"\n" +
                "                ],\n" +
                "                \"skuToNum\": [\n" +
                "                    {\n" +
                "                        \"num\": 15,\n" +
                "                        \"filterStyles\": [\n" +
                "                            \"15670\",\n" +
                "                            \"15684\"\n" +
                "                        ]\n" +
                "                    }\n" +
                "                ]\n" +
                "            }\n" +
                "        ],\n" +
                "        \"isActivity\": 1\n" +
                "    }\n" +
                "            "
        // Gson fills the bean by reflection: each JSON key is matched to a field of the same name.
        // Keys with no field are skipped, and fields with no key are not set by Gson. Flags such
        // as isOnSale, isNew, isSelected and isDefault are written as the numbers 0 and 1. Gson
        // will not read a number into a Boolean, so the bean must declare these as numeric types
        // or parsing throws. Prices mix decimals (16.99) with whole numbers (marketPrice 55), so
        // their fields must accept fractions. Malformed text or a type mismatch makes fromJson
        // throw a JsonSyntaxException rather than return a partial bean.
        val productDetailBean: ProductDetailBean = Gson().fromJson(s, ProductDetailBean::class.java!!)
        // Because the string is parsed on every call, each caller gets its own tree of lists and
        // objects. For example, marking a different color child as selected on one result leaves
        // Green, the child with isSelected 1, still selected in the next result.
        return productDetailBean
    }

    /**
     * Returns a single page of ten reviews and a currentPage value of 1. The text holds no total
     * count or next-page key, so paging logic built on this bean has only that one number to work
     * with. Every review has score 5, so any averaging or star display over this page comes out at
     * the top value, and lower-rating branches are never reached. Each review carries userName,
     * score, addTime, content and images, and the string gives them in that order.
     */
    fun getProductReviewsData(): ProductReviewsBean {
        // The image URLs escape their slashes as \/ inside the JSON, and JSON parsing turns these
        // back into plain slashes. The review text is in several languages and includes non-ASCII
        // characters, plus an HTML entity (&#039;) that survives parsing as literal text. Only the
        // first review has images, and its list repeats the same two URLs, so a gallery built from
        // it shows duplicates. The other reviews have an empty "images" array, which covers the
        // no-image layout.
        val s = "\n" +
                "{\n" +
                "        \"reviewList\": [{\n" +
                "            \"userName\": \"reviewer_a\",\n" +
                "            \"score\": 5,\n" +
                "            \"addTime\": \"28 Jul, 2019\",\n" +
                "            \"content\": \"Schönes Kleid und angenehm zu tragen. Pflegeleichter Stoff. Kein Bügeln! Ich hatte es in Sonnengelb und XXL bestellt. Trage sonst 42/44. Past super. \",\n" +
                "            \"images\": [\"https:\\/\\/img.shop.example\\/s128\\/00\\/bd\\/e89dc097cf38743cba712b31446000bd.jpg\",\n" +
                "\"https:\\/\\/img.shop.example\\/s330\\/87\\/53\\/87de256a4914d8fc515b5cf4d2a68753.jpg\",\n" +
                "\"https:\\/\\/img.shop.example\\/s128\\/00\\/bd\\/e89dc097cf38743cba712b31446000bd.jpg\",\n" +
                "\"https:\\/\\/img.shop.example\\/s330\\/87\\/53\\/87de256a4914d8fc515b5cf4d2a68753.jpg\",\n" +
                "\"https:\\/\\/img.shop.example\\/s128\\/00\\/bd\\/e89dc097cf38743cba712b31446000bd.jpg\",\n" +
                "\"https:\\/\\/img.shop.example\\/s330\\/87\\/53\\/87de256a4914d8fc515b5cf4d2a68753.jpg\",\n" +
                "\"https:\\/\\/img.shop.example\\/s128\\/00\\/bd\\/e89dc097cf38743cba712b31446000bd.jpg\"]\n" +
                "        }, {\n" +
                "            \"userName\": \"reviewer.b\",\n" +
                "            \"score\": 5,\n" +
                "            \"addTime\": \"22 Jul, 2019\",\n" +
                "            \"content\": \"bonjour superbe robe pour la taille jais prix ma taille de d’habitude la couleur orange  est belle aussi le tissu est de bonne qualité les coutures sont bien fini très contente de mon premier achat\",\n" +
                "            \"images\": []\n" +
                "        }, {\n" +
                "            \"userName\": \"reviewer_c\",\n" +
                "            \"score\": 5,\n" +
                "            \"addTime\": \"8 Jul, 2019\",\n" +
                "            \"content\": \"Sukienka dokładnie taka jak na zdjęciu, idealna na upały, czekałam na nią tylko dziesięć dni,polecam sklep!\",\n" +
                "            \"images\": []\n" +
                "        }, {\n" +
                "            \"userName\": \"Sample Reviewer D\",\n" +
                "            \"score\": 5,\n" +
                "            \"addTime\": \"30 Jun, 2019\",\n" +
                "            \"content\": \"Yo lo tengo en negro, me ha gustado mucho. Super cómodos. Gracias\",\n" +
                "            \"images\": []\n" +
                "        }, {\n" +
                "            \"userName\": \"Sample Reviewer E\",\n" +
                "            \"score\": 5,\n" +
                "            \"addTime\": \"22 Jun, 2019\",\n" +
                "            \"content\": \"sehr sehr schöne Sachen!!!\",\n" +
                "            \"images\": []\n" +
                "        }, {\n" +
                "            \"userName\": \"reviewer_f\",\n" +
                "            \"score\": 5,\n" +
                "            \"addTime\": \"21 Jun, 2019\",\n" +
                "            \"content\": \"Lekka,urocza,zwiewna sukienka w sam raz na aktualne upały.Dotarła do mnie w ciągu 10 dni od zamówienia.Rozmiar i długość idealne,mam 171 cm wzrostu i lekko,tak jak lubię, zakrywa kolana,rozmiar XL.Jestem bardzo zadowolona z zakupu,pomimo tego,że z całą pewnością nie jest uszyta z lnu.\",\n" +
                "            \"images\": []\n" +
                "        }, {\n" +
                "            \"userName\": \"reviewer_g\",\n" +
                "            \"score\": 5,\n" +
                "            \"addTime\": \"14 Jun, 2019\",\n" +
                "            \"content\": \"J&#039;AIME BEAUCOUP LA SOBRIÉTÉ ET LA CLASSE DE CETTE ROBE.\",\n" +
                "            \"images\": []\n" +
                "        }, {\n" +
                "            \"userName\": \"reviewer.h\",\n" +
                "            \"score\": 5,\n" +
                "            \"addTime\": \"31 May, 2019\",\n" +
                "            \"content\": \"Super dziękuję \",\n" +
                "            \"images\": []\n" +
                "        }, {\n" +
                "            \"userName\": \"reviewer_i\",\n" +
                "            \"score\": 5,\n" +
                "            \"addTime\": \"15 May, 2019\",\n" +
                "            \"content\": \"Oj så nöjd jag blev. !!!!\",\n" +
                "            \"images\": []\n" +
                "        }, {\n" +
                "            \"userName\": \"reviewer.j\",\n" +
                "            \"score\": 5,\n" +
                "            \"addTime\": \"8 May, 2019\",\n" +
                "            \"content\": \"stylowa\",\n" +
                "            \"images\": []\n" +
                "        }],\n" +
                "        \"currentPage\": 1\n" +
                "    }\n" +
                "\n" +
                "            "
        // The Kotlin literal is decoded into a String before Gson sees it, so the non-ASCII
        // letters in content reach the bean unchanged, with no escaping step in between. Gson then
        // applies JSON escapes, which turns \/ into /. The images array must map to a collection
        // type in the bean. An empty JSON array becomes an empty collection, not a missing value,
        // so code can iterate it without a null check on that field when the key is present.
        val productDetailBean: ProductReviewsBean = Gson().fromJson(s, ProductReviewsBean::class.java!!)
        // Returns the parsed bean directly. No copying or post-processing happens, so the review
        // order seen by the caller is the order written in the string: reviewer_a first,
        // reviewer.j last.
        return productDetailBean
    }

    /**
     * Returns favorite state together with a coupon list. isFavorited is 0, so a favorite toggle
     * built on this data starts in the unset state. The top-level keys NewUserCouponDiscount and
     * CouponList begin with capital letters. Gson's default naming matches field names exactly, so
     * the bean needs fields spelled the same way, or serialized-name annotations, or those values
     * stay unset.
     */
    fun getIsFavoriteData(): ProductIsFavoritedBean {
        // trimIndent strips the shared leading indentation and the blank first and last lines.
        // None of the JSON string values span lines, so every parsed value is the same with or
        // without it. The four coupons cover both type values. Three are "percent", with value
        // 0.20, 0.12 and 0.15. One is "value", with value 12 and minMum 25, the only coupon with a
        // non-zero minimum. Code APP12 appears twice, once of each type, so a map keyed by code
        // keeps only one of them.
        val s = ("\n" +
                "        {\n" +
                "        \"isFavorited\": 0,\n" +
                "        \"NewUserCouponDiscount\":12,\n" +
                "        \"CouponList\":[\n" +
                "           {\n" +
                "                \"code\": \"APP20\",\n" +
                "                \"status\": 0,\n" +
                "                \"type\": \"percent\",\n" +
                "                \"expireDate\": \"2019-08-23\",\n" +
                "                \"discountMessage\": [\n" +
                "                    {\n" +
                "                        \"key\": \"Minimum\",\n" +
                "                        \"value\": \"US$ 0.00\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"valueDisplay\": \"12%\",\n" +
                "                \"value\":0.20,\n" +
                "                \"minMum\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"code\": \"APP12\",\n" +
                "                \"status\": 0,\n" +
                "                \"type\": \"percent\",\n" +
                "                \"expireDate\": \"2019-08-23\",\n" +
                "                \"discountMessage\": [\n" +
                "                    {\n" +
                "                        \"key\": \"Minimum\",\n" +
                "                        \"value\": \"US$ 0.00\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"valueDisplay\": \"12%\",\n" +
                "                \"value\":0.12,\n" +
                "                \"minMum\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"code\": \"APP15\",\n" +
                "                \"status\": 0,\n" +
                "                \"type\": \"percent\",\n" +
                "                \"expireDate\": \"2019-08-23\",\n" +
                "                \"discountMessage\": [\n" +
                "                    {\n" +
                "                        \"key\": \"Minimum\",\n" +
                "                        \"value\": \"US$ 0.00\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"valueDisplay\": \"12%\",\n" +
                "                \"value\":0.15,\n" +
                "                \"minMum\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"code\": \"APP12\",\n" +
                "                \"status\": 0,\n" +
                "                \"type\": \"value\",\n" +
                "                \"expireDate\": \"2019-08-23\",\n" +
                "                \"discountMessage\": [\n" +
                "                    {\n" +
                "                        \"key\": \"Minimum\",\n" +
                "                        \"value\": \"US$ 0.00\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"valueDisplay\": \"12%\",\n" +
                "                \"value\":12,\n" +
                "                \"minMum\":25\n" +
                "            }\n" +
                "        ]\n" +
                "        }\n" +
                "        ").trimIndent()
        // value is fractional in three coupons and whole in one, so the bean's field must be a
        // floating type. An integer field would make Gson throw on 0.20. discountMessage parses
        // into a list of key/value objects, one per coupon here. The "Minimum" text in it is a
        // preformatted string and is not derived from minMum by this code.
        val productDetailBean: ProductIsFavoritedBean = Gson().fromJson(s, ProductIsFavoritedBean::class.java!!)
        // As with the other two methods, the object is freshly built on every call, so changing
        // isFavorited on a returned bean does not carry over to the next call, which again reports
        // 0.
        return productDetailBean
    }

}
