package com.renrito.review3.common
