package com.rennomex.multiplatform.ui.viewmodel
