package com.telnovan.huangmei.ads
