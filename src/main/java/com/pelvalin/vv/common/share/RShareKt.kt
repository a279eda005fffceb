package com.pelvalin.vv.common.share
