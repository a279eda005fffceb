/*
 * Declares an interface with no members.
 */
package com.pelvalin.vv.api.service

interface NetPageService
