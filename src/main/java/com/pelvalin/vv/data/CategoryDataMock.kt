/*
 * Turns JSON text held in raw string literals into catalog, cart, country and price-bracket beans
 * with Gson, reading nothing from network or disk. A single shared object is reached through the
 * companion's instance field. Every read-only property on it runs a getter that builds a new Gson,
 * parses its own literal and returns freshly created objects, so results are never cached and two
 * reads never share lists. Only the price-bracket list catches parse failures and turns them into
 * null; the other getters let Gson's exceptions reach whoever read the property. The properties
 * are independent and may be read in any order.
 */
package com.pelvalin.vv.data

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvalin.vv.bean.CartInfoBean
import com.pelvalin.vv.bean.CategoryBean
import com.pelvalin.vv.bean.CountryDataBean
import com.pelvalin.vv.bean.SubcatListBean
import java.lang.reflect.Type

/**
 * The private constructor stops outside code from creating its own copies, so the companion's
 * instance is the only way in. The class declares no backing fields, only computed getters, so
 * that single object carries no state and every property below rebuilds its value on each access.
 * The full cost of parsing, including the very long category literal, is paid again on every read.
 * A caller that wants the same object across reads, for example to keep edits made by a screen,
 * has to store the returned value itself.
 */
class CategoryDataMock private constructor() {


        /**
         * Yields the full category tree as a CategoryBean. The literal's top level holds code 0,
         * msg success and a data array. Each data element has a category name, a banners array of
         * image URL strings and a subCategory array of blocks, each with a head title and a
         * content array of img and type pairs. For example, the first element, New Arrivals, has
         * four banners and four blocks; the first block is headed What's Now, and each block lists
         * five content items. Shoes and several lowercase shoes entries stay separate elements,
         * since nothing here merges or deduplicates by name.
         */
        val categoryData: CategoryBean
            get() {

                // A Gson with default settings is created on every read, so no field naming policy
                // or custom type adapter applies. JSON keys must equal CategoryBean's field names,
                // or names given by Gson's serialized-name annotation in that class, for those
                // fields to be filled. Switching to a configured or shared Gson would change how
                // every key in the literal below is matched, so the bean classes and the literal
                // have to be kept in step.
                val gson = Gson()
                // The triple-quoted string keeps its indentation and line breaks, and the JSON
                // reader skips them as whitespace, so no trimIndent is needed. Kotlin still
                // expands templates inside raw strings, so a dollar sign followed by a letter or
                // opening brace added to this text would be replaced before Gson sees it. There is
                // no try around this call: malformed JSON, or a value whose type does not fit a
                // CategoryBean field, makes fromJson throw, and the exception leaves the getter.
                // Keys with no matching field are skipped without error.
                val bean = gson.fromJson(
                    """
            {
	"code": 0,
	"msg": "success",
	"data": [{
			"category": "New Arrivals",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "What's Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				}
			]
		},
		{
			"category": "Dresses",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/a3/56/21ba8c373805889ab41a37e92c15a356.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "Blouses",
			"banners": ["https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "Sweaters",
			"banners": ["https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/8a/0d/9445c89dc842934ad47291890d1e8a0d.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "Clothing",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "Shoes",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "Home & living",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "Accessories",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "Sale",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "shoes",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "shoes",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "shoes",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "shoes",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}, {
			"category": "shoes",
			"banners": ["https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg",
				"https://imgs.shop.example/s330/64/0e/fa65d6a63518e8985510b8024049640e.jpg"
			],
			"subCategory": [{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				},
				{
					"head": "Trending Now",
					"content": [{
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}, {
						"img": "https://imgs.shop.example/s330/bb/86/1214d9040c655ebc6e0c415eee50bb86.jpg",
						"type": "Bodycon"
					}]
				}
			]
		}
	]
}
            """,
                    CategoryBean::class.java
                )
                // bean is a new object tree made by this parse, so each caller owns its copy. A
                // caller may reorder categories, drop banners or edit fields with no effect on
                // later reads, which parse the literal again from scratch. The non-null result
                // rests on the literal: Gson returns null only for empty input or a bare null, and
                // this text is neither, so as written the getter hands back a filled object.
                return bean
            }

        /**
         * Yields a CartInfoBean that is never null: the getter parses the literal below and, when
         * that gives null, parses an empty JSON object instead. With the literal as it stands, the
         * first parse always gives null. Every read therefore currently returns the fallback
         * object, whose fields all come from absent keys. Each read builds a new object, so
         * changes one caller makes to it are not seen by the next reader of orderInfoData.
         */
        val orderInfoData: CartInfoBean
            get() {

                // Built per read like the other getters, with no state carried over between calls,
                // so an empty or failed parse on one read cannot affect another read or another
                // property.
                val gson = Gson()
                // The raw string holds only a line break and indentation, with no JSON value. Text
                // placed here must be one JSON object whose keys match CartInfoBean's field names.
                // A top-level array, a bare string or a number would make fromJson throw. The
                // elvis below would not help in that case, because it only reacts to a null
                // result, never to an exception, and this getter has no try.
                val json = """

            """
                // For input that is empty or only whitespace, Gson reaches the end of the document
                // before any value and returns null instead of throwing, so with the current
                // literal bean is null. fromJson is Java code, so its result is a platform type
                // that Kotlin lets hold null here. The check on the next line is what turns it
                // into the non-null CartInfoBean the property promises.
                val bean = gson.fromJson(json, CartInfoBean::class.java)
                // Parsing "{}" always yields an object, since the text is a valid empty JSON
                // object, so the fallback cannot itself come back null. Each of its fields is left
                // as Gson leaves a field whose key is missing. A caller can use the result without
                // a null check, but only fields present in the parsed text carry values.
                return bean ?: gson.fromJson("{}", CartInfoBean::class.java)
            }

        /**
         * Yields a CountryDataBean whose allCountries list comes from the literal, with each entry
         * holding an id, a name and a url. Every id in this list is 111, so ids cannot tell
         * entries apart, and any lookup or diff keyed by id treats them all as one. The names are
         * all different and run in ascending order of their first letter; that order comes from
         * the text itself, since nothing here sorts. All entries except the fourth share the same
         * url string; the fourth has its own.
         */
        val countryData: CountryDataBean
            get() {
                // A fresh parser per read. Nothing created here is kept after the getter returns,
                // so concurrent reads of countryData work on separate parser instances and
                // separate result objects.
                val gson = Gson()
                // The literal goes straight to fromJson and the result is returned with no try and
                // no fallback, so malformed text throws out of the getter. Keys the bean does not
                // declare are ignored. Renaming the list field in CountryDataBean without renaming
                // allCountries here therefore leaves the list unset with no error at parse time;
                // the mismatch only shows where a caller reads that list. List order follows text
                // order, so index 0 is the entry whose name begins with a.
                return gson.fromJson("""
            {
              "allCountries":[
                {
                    "id":111,
                    "name":"a3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"b3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"c3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"dx3EYg",
                    "url":"d9VP"
                },
                {
                    "id":111,
                    "name":"ex3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"fx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"gx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"kx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"lx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"mx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"nx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"ox3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"px3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"qx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"rx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"sx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"tx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"ux3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"vx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"wx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"xx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"yx3EYg",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"zx3EYg",
                    "url":"z9VP"
                }
              ]
            }
            """, CountryDataBean::class.java)
            }

        /**
         * Same shape as countryData, but with eight readable names, repeats included: Canada
         * appears twice and Dandk four times, alongside Genamy and United States, and every id is
         * again 111. Nothing here removes repeats, so a list built from this shows all eight rows.
         * A map keyed by name would keep only four keys, and a map keyed by id only one. United
         * States, the fourth element at index 3, is the only entry whose url differs from the
         * rest.
         */
        val proCountryData: CountryDataBean
            get() {
                // Own parser per read, with nothing shared with countryData. The two properties
                // return independent objects even though they use the same bean type, and reading
                // one never changes the other.
                val gson = Gson()
                // Parsed and returned directly, as in countryData, so a parse error throws to the
                // caller, and the non-null return rests on this text being a non-empty JSON
                // object. The extra leading space before the brace and the indentation of the
                // entries do not matter to the JSON reader; only keys, values and their nesting
                // do. Entries keep the order written here, so Genamy is at index 0 and the last
                // Dandk at index 7.
                return gson.fromJson("""
             {
              "allCountries":[
                {
                    "id":111,
                    "name":"Genamy",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"Canada",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"Dandk",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"United States",
                    "url":"d9VP"
                },
                {
                    "id":111,
                    "name":"Canada",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"Dandk",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"Dandk",
                    "url":"z9VP"
                },
                {
                    "id":111,
                    "name":"Dandk",
                    "url":"z9VP"
                }
                ]
            }
            """, CountryDataBean::class.java)
            }

        //获取抵扣券商品列表
        val coudanProductList: List<SubcatListBean?>?
            get() {

                // Unlike the getters above, this one returns a generic list, so a plain class
                // literal cannot describe the target type. It is also the only getter that guards
                // its parse and may give back null. A new Gson per read means the list and its
                // elements are fresh each time, so active flags a caller toggles on one copy are
                // absent from the next read. Kotlin leaves the US$ labels in the literal below as
                // written only because a space follows each dollar sign; a letter or brace right
                // after one would start a template.
                val gson = Gson()
                // An anonymous subclass of TypeToken captures List<SubcatListBean> at compile time
                // despite generic erasure, and .type reads it back as a java.lang.reflect.Type
                // that Gson follows into the element class. Passing a raw List class instead would
                // make Gson fill the list with its own map objects for each bracket. Reading an
                // element as SubcatListBean would then fail with a ClassCastException where it is
                // used, not inside this getter. The token names non-null elements while the
                // property declares nullable ones, which Kotlin accepts because fromJson returns a
                // platform type.
                val type: Type = object : TypeToken<List<SubcatListBean>>() {}.type
                // Declared without a value so it can be assigned inside the try block. The
                // compiler accepts the use of bean after the try only because the catch branch
                // leaves the getter with return null, so every path reaching the final return has
                // assigned it. Removing that early return would stop the code compiling rather
                // than return an unassigned value. The nullable element type lets a null entry
                // written in the JSON array come through as a null element instead of failing the
                // parse.
                val bean: List<SubcatListBean?>?
                try {
                    // The array holds four price brackets, each with a code, a display name, a
                    // pricePoints range, an active flag and a catsInfo list of catId, catName and
                    // active. The first bracket has only max 15 and the last only min 25, so
                    // either bound may be missing and arrive unset. Neighbouring brackets share
                    // their edges: 15 ends h15 and starts l15h20, and 20 and 25 do the same. Which
                    // side a price of exactly 20 falls on is left to the code reading pricePoints.
                    // Only l15h20 is active at bracket level.
                    bean = gson.fromJson(
                        """
             [{
        "code": "h15",
        "name": "Under US$ 15.00",
        "pricePoints": {
            "max": 15
        },
        "active": false,
        "catsInfo": [{
            "catId": 1003,
            "catName": "Blouses",
            "active": true
        },
        {
            "catId": 202,
            "catName": "Swimsuits",
            "active": false
        },
        {
            "catId": 84,
            "catName": "Shoes",
            "active": false
        },
        {
            "catId": 137,
            "catName": "Jewelry",
            "active": false
        },
        {
            "catId": 12,
            "catName": "Bags",
            "active": false
        }]
    },
    {
        "code": "l15h20",
        "name": "US$ 15.00 ~ US$ 20.00",
        "pricePoints": {
            "min": 15,
            "max": 20
        },
        "active": true,
        "catsInfo": [{
            "catId": 199,
            "catName": "Dresses",
            "active": false
        },
        {
            "catId": 1003,
            "catName": "Blouses",
            "active": false
        },
        {
            "catId": 202,
            "catName": "Swimsuits",
            "active": false
        },
        {
            "catId": 84,
            "catName": "Shoes",
            "active": false
        },
        {
            "catId": 12,
            "catName": "Bags",
            "active": false
        }]
    },
    {
        "code": "l20h25",
        "name": "US$ 20.00 ~ US$ 25.00",
        "pricePoints": {
            "min": 20,
            "max": 25
        },
        "active": false,
        "catsInfo": [{
            "catId": 199,
            "catName": "Dresses",
            "active": false
        },
        {
            "catId": 1003,
            "catName": "Blouses",
            "active": false
        },
        {
            "catId": 202,
            "catName": "Swimsuits",
            "active": false
        },
        {
            "catId": 84,
            "catName": "Shoes",
            "active": false
        },
        {
            "catId": 12,
            "catName": "Bags",
            "active": false
        }]
    },
    {
        "code": "l25",
        "name": "Over US$ 25.00",
        "pricePoints": {
            "min": 25
        },
        "active": false,
        "catsInfo": [{
            "catId": 199,
            "catName": "Dresses",
            "active": false
        },
        {
            "catId": 1003,
            "catName": "Blouses",
            "active": false
        },
        {
            "catId": 1002,
            "catName": "Sweaters",
            "active": false
        },
        {
            "catId": 202,
            "catName": "Swimsuits",
            "active": false
        },
        {
            "catId": 84,
            "catName": "Shoes",
            "active": false
        },
        {
            "catId": 12,
            "catName": "Bags",
            "active": false
        }]
    }]
            """,
                        type
                    )
                } catch (e: Exception) {
                    // Any exception from the parse, such as a syntax error in the literal or a
                    // value whose type does not fit a field of SubcatListBean, is written at debug
                    // level under the tag CacheException. Only its message is logged. The stack
                    // trace is not passed to Log.d, so the log line alone does not show where in
                    // the JSON the problem sits. Catching Exception rather than a Gson-specific
                    // type also covers any other runtime error thrown during the parse.
                    Log.d("CacheException", e.message)
                    // On failure the getter returns null instead of rethrowing, so every reader of
                    // coudanProductList must check for null. On success the list itself may still
                    // hold null elements, as its declared type allows. Callers can tell the two
                    // outcomes apart: a parsed empty array would give an empty list, while null
                    // means the parse failed.
                    return null
                }

                // Reached only when parsing succeeded, with the brackets in text order, so index 0
                // is h15 and index 3 is l25. Category lists differ per bracket: h15 has Jewelry
                // and no Dresses, and l25 alone adds Sweaters, giving it six entries against five
                // in each of the others. Within h15, only Blouses, catId 1003, is marked active.
                // Gson builds a new ArrayList on each read, so callers may add, remove or edit
                // entries without touching what the next read returns.
                return bean
            }

        /**
         * Holds the single shared object. Because the constructor is private, this is the only
         * place a CategoryDataMock is created. Java callers reach it through
         * Companion.getInstance(), since the property carries no JvmStatic or JvmField annotation.
         */
        companion object {
            /**
             * Created when the class is initialized together with its companion, not lazily
             * through a delegate on the first read of instance. It is declared var, so it can be
             * reassigned, though only with an object of this class, which only this class can
             * construct. Because the object holds no state, which instance a caller gets makes no
             * difference to any data the getters return.
             */
            var instance = CategoryDataMock()
        }
    }
